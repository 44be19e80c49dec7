/*
 * Parses CSV text into BlancoDbDocListingCsvCsvRecord objects, one input line per readRecord call.
 * Each call reads a line, counts it, and pulls eight comma-separated fields in a fixed order
 * through BlancoCsvRuntimeUtil.readTokenWithQuote. Each field is stored through the record's
 * matching setter. Name, type and SQL head are required and must be non-empty. Description,
 * single, scroll, updatable and tables may be empty. A rejected field aborts the line with a
 * BlancoCsvIOException that names the line and field number, and the line counter keeps its value
 * across calls.
 */
package blanco.dbdoclisting.csv.io;

import blanco.dbdoclisting.csv.record.BlancoDbDocListingCsvCsvRecord;
import blanco.dbdoclisting.csv.util.BlancoCsvRuntimeUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * BlancoDbDocListingCsvRecordフォーマットに従ったCSVを読み取ります。
 */
public class BlancoDbDocListingCsvCsvReader {
    /**
     * Supplied by the caller and read one line at a time; close() closes it.
     */
    private BufferedReader fReader;

    /**
     * Number of lines read so far; it also serves as the 1-based line number in error messages.
     */
    private long fLineCounter = 0;

    /**
     * 読み取り対象を指定して読み取り処理を開始します。
     * 
     * @param arg 読み取り対象。
     */
    public BlancoDbDocListingCsvCsvReader(final BufferedReader arg) {
        fReader = arg;
    }

    /**
     * 次のレコードを読み出します。
     * 
     * @return レコードの解析結果がそのまま格納されています。
     * @throws BlancoCsvIOException 入力が不正な場合に例外が投げられます。
     * @throws IOException IOに問題があります。
     */
    public BlancoDbDocListingCsvCsvRecord readRecord()
        throws BlancoCsvIOException, IOException {
        // Each call consumes exactly one physical line, and its fields are split from that line
        // alone.
        final String line = fReader.readLine();
        // End of input is reported as null rather than as an exception, and the counter is left
        // unchanged.
        if (line == null) {
            return null;
        }
        // Counting before parsing makes messages name the current line, so a fault on the first
        // line reports 1.
        fLineCounter++;

        // BlancoDbDocListingCsvRecordの作成結果を読み取ります。
        final BlancoDbDocListingCsvCsvRecord record = new BlancoDbDocListingCsvCsvRecord();

        // 行のトークン生成ループです。
        final StringReader reader = new StringReader(line);

        // Reused for each field in turn; its value is only valid until the next read.
        String tokenString = null;

        // 1: name/SQL-ID ( java:String )
        tokenString = BlancoCsvRuntimeUtil.readTokenWithQuote(reader, ',',
                false);
        // A null token is treated as the line ending before this field was reached, and the line
        // is rejected.
        if (tokenString == null) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 1項目目。項目番号[1] 項目名[name/SQL-ID]の処理中において不正な終端を検知しました。");
        }
        // Name is required, so an empty token such as the one in ",type,..." is rejected here.
        if (tokenString.length() == 0) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 1項目目。項目番号[1] 項目名[name/SQL-ID]の処理中において必須項目に値が入っていないことを検知しました。");
        }
        // MIN(1)
        if (tokenString.getBytes().length < 1) {
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 1項目目。項目番号[1] 項目名[name/SQL-ID]の処理中においてMIN長さ(1)よりも短い値[" + tokenString + "]を検知しました。");
        }
        record.setName(tokenString);
        // 2: type/タイプ ( java:String )
        tokenString = BlancoCsvRuntimeUtil.readTokenWithQuote(reader, ',',
                false);
        // Type follows the same rules as name: a missing or empty token is rejected.
        if (tokenString == null) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 2項目目。項目番号[2] 項目名[type/タイプ]の処理中において不正な終端を検知しました。");
        }
        if (tokenString.length() == 0) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 2項目目。項目番号[2] 項目名[type/タイプ]の処理中において必須項目に値が入っていないことを検知しました。");
        }
        // MIN(1)
        if (tokenString.getBytes().length < 1) {
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 2項目目。項目番号[2] 項目名[type/タイプ]の処理中においてMIN長さ(1)よりも短い値[" + tokenString + "]を検知しました。");
        }
        record.setType(tokenString);
        // 3: description/説明 ( java:String )
        tokenString = BlancoCsvRuntimeUtil.readTokenWithQuote(reader, ',',
                false);
        // Description may be empty, but the field itself must still be present in the line.
        if (tokenString == null) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 3項目目。項目番号[3] 項目名[description/説明]の処理中において不正な終端を検知しました。");
        }
        // Both branches store the token, so an empty description becomes an empty string, not
        // null.
        if (tokenString.length() == 0) {
            record.setDescription(tokenString);
        }
        else {
            record.setDescription(tokenString);
        }
        // 4: sql_head/SQL先頭 ( java:String )
        tokenString = BlancoCsvRuntimeUtil.readTokenWithQuote(reader, ',',
                false);
        // SQL head is required like name and type.
        if (tokenString == null) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 4項目目。項目番号[4] 項目名[sql_head/SQL先頭]の処理中において不正な終端を検知しました。");
        }
        if (tokenString.length() == 0) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 4項目目。項目番号[4] 項目名[sql_head/SQL先頭]の処理中において必須項目に値が入っていないことを検知しました。");
        }
        // MIN(1)
        if (tokenString.getBytes().length < 1) {
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 4項目目。項目番号[4] 項目名[sql_head/SQL先頭]の処理中においてMIN長さ(1)よりも短い値[" + tokenString + "]を検知しました。");
        }
        record.setSqlHead(tokenString);
        // 5: single/シングル ( java:String )
        tokenString = BlancoCsvRuntimeUtil.readTokenWithQuote(reader, ',',
                false);
        // Single, scroll and updatable are optional: only a missing field is rejected, and an
        // empty value is kept as "".
        if (tokenString == null) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 5項目目。項目番号[5] 項目名[single/シングル]の処理中において不正な終端を検知しました。");
        }
        if (tokenString.length() == 0) {
            record.setSingle(tokenString);
        }
        else {
            record.setSingle(tokenString);
        }
        // 6: scroll/スクロール ( java:String )
        tokenString = BlancoCsvRuntimeUtil.readTokenWithQuote(reader, ',',
                false);
        if (tokenString == null) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 6項目目。項目番号[6] 項目名[scroll/スクロール]の処理中において不正な終端を検知しました。");
        }
        if (tokenString.length() == 0) {
            record.setScroll(tokenString);
        }
        else {
            record.setScroll(tokenString);
        }
        // 7: updatable/更新可能 ( java:String )
        tokenString = BlancoCsvRuntimeUtil.readTokenWithQuote(reader, ',',
                false);
        if (tokenString == null) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 7項目目。項目番号[7] 項目名[updatable/更新可能]の処理中において不正な終端を検知しました。");
        }
        if (tokenString.length() == 0) {
            record.setUpdatable(tokenString);
        }
        else {
            record.setUpdatable(tokenString);
        }
        // 8: tables/表の一覧 ( java:String )
        tokenString = BlancoCsvRuntimeUtil.readTokenWithQuote(reader, ',',
                true);
        // Only this last field passes true to readTokenWithQuote; the others pass false.
        if (tokenString == null) {
            // 入力が不正です。
            throw new BlancoCsvIOException("入力" + fLineCounter + "行目 8項目目。項目番号[8] 項目名[tables/表の一覧]の処理中において不正な終端を検知しました。");
        }
        if (tokenString.length() == 0) {
            record.setTables(tokenString);
        }
        else {
            record.setTables(tokenString);
        }

        // Reaching here means all eight fields were present and every required one was non-empty.
        return record;
    }

    /**
     * Returns the count of lines consumed so far; a call that hit end of input does not add to it.
     */
    public long getLineCounter() {
        return fLineCounter;
    }

    /**
     * Closes the reader that was given to the constructor.
     */
    public void close() throws IOException {
        fReader.close();
    }
}
