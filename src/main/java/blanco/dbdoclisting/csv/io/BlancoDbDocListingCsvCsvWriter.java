/*
 * Writes SQL listing records as CSV through a BufferedWriter supplied by the caller. writeTitle
 * emits a fixed header row of eight quoted column titles. Each writeRecord call then checks one
 * record and writes its eight fields in the same order, separated by commas and ended by a line
 * separator. The required fields name, type and sqlHead raise BlancoCsvIOException when null or
 * empty, while a null optional field is written as an empty string. fLineCounter counts the
 * records written and appears in error messages; flush and close pass straight through to the
 * wrapped writer.
 */
package blanco.dbdoclisting.csv.io;

import blanco.dbdoclisting.csv.record.BlancoDbDocListingCsvCsvRecord;
import blanco.dbdoclisting.csv.util.BlancoCsvRuntimeUtil;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * CSV出力用のライタークラス。
 */
public class BlancoDbDocListingCsvCsvWriter {
    /**
     * Writer。
     */
    private BufferedWriter fWriter = null;

    /**
     * 出力行カウント。
     */
    private long fLineCounter = 0;

    /**
     * コンストラクタ。
     * 
     * @param argWriter
     *            初期化するライター。
     */
    public BlancoDbDocListingCsvCsvWriter(final BufferedWriter argWriter) {
        super();
        // The writer is held by reference and every later call writes to it, so close on this
        // object also closes the caller's writer.
        fWriter = argWriter;
    }

    /**
     * CSVタイトル行を書き込みます。
     * 
     * @throws IOException
     *             入出力例外。
     */
    public void writeTitle() throws IOException {
        // The header order must stay in step with the field order in writeRecord. These titles are
        // literal quoted strings and do not go through getTokenWithQuote.
        fWriter.write("\"SQL-ID\"");
        fWriter.write(",\"タイプ\"");
        fWriter.write(",\"説明\"");
        fWriter.write(",\"SQL先頭\"");
        fWriter.write(",\"シングル\"");
        fWriter.write(",\"スクロール\"");
        fWriter.write(",\"更新可能\"");
        fWriter.write(",\"表の一覧\"");
        // newLine uses the platform line separator, so row endings differ between systems: CRLF on
        // Windows, LF elsewhere.
        fWriter.newLine();
    }

    /**
     * CSVへレコードを一件出力します。
     * 
     * @param argCsvClass
     *            CSV出力対象となるcsvオブジェクト
     * @throws BlancoCsvIOException
     *             項目値の検証に失敗した場合。
     * @throws IOException
     *             通常のIO例外。
     */
    public void writeRecord(final BlancoDbDocListingCsvCsvRecord argCsvClass)
            throws BlancoCsvIOException, IOException {
        // This one variable is reused for each of the eight fields in turn.
        String writeToken = null;

        // 1:name
        if (argCsvClass.getName() == null) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 1項目目。項目番号[1] 項目名[name/SQL-ID]の処理中において必須項目にnullが与えられていることを検知しました。" //$NON-NLS-1$
            );
        }
        if (argCsvClass.getName().length() == 0) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 1項目目。項目番号[1] 項目名[name/SQL-ID]の処理中において必須項目に長さ0の文字列が与えられていることを検知しました。" //$NON-NLS-1$
            );
        }
        writeToken = argCsvClass.getName();
        if (writeToken == null) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 1項目目。項目番号[1] 項目名[name/SQL-ID]の処理中において必須項目にnullが与えられていることを検知しました。" //$NON-NLS-1$
            );
        }
        if (writeToken.getBytes().length < 1) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 1項目目。項目番号[1] 項目名[name/SQL-ID]の処理中においてMIN長さ(1)よりも短い値["
                            + writeToken + "]を検知しました。"); //$NON-NLS-1$
        }
        // The written form of the value is whatever BlancoCsvRuntimeUtil.getTokenWithQuote returns
        // for it.
        this.fWriter.write(BlancoCsvRuntimeUtil.getTokenWithQuote(writeToken));

        // delimiter.
        this.fWriter.write(',');

        // 2:type
        if (argCsvClass.getType() == null) {
            // When this throws, the name token and its comma are already in the buffer with no
            // line end, and fLineCounter has not advanced. A failure on any later field likewise
            // leaves that partial row behind.
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 2項目目。項目番号[2] 項目名[type/タイプ]の処理中において必須項目にnullが与えられていることを検知しました。" //$NON-NLS-1$
            );
        }
        if (argCsvClass.getType().length() == 0) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 2項目目。項目番号[2] 項目名[type/タイプ]の処理中において必須項目に長さ0の文字列が与えられていることを検知しました。" //$NON-NLS-1$
            );
        }
        writeToken = argCsvClass.getType();
        if (writeToken == null) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 2項目目。項目番号[2] 項目名[type/タイプ]の処理中において必須項目にnullが与えられていることを検知しました。" //$NON-NLS-1$
            );
        }
        if (writeToken.getBytes().length < 1) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 2項目目。項目番号[2] 項目名[type/タイプ]の処理中においてMIN長さ(1)よりも短い値["
                            + writeToken + "]を検知しました。"); //$NON-NLS-1$
        }
        this.fWriter.write(BlancoCsvRuntimeUtil.getTokenWithQuote(writeToken));

        // delimiter.
        this.fWriter.write(',');

        // 3:description
        writeToken = argCsvClass.getDescription() == null ? ""
                : argCsvClass.getDescription();
        if (writeToken.length() > 0) {
        }
        // A null description becomes the empty string, so the column is still written and the row
        // keeps all eight fields.
        this.fWriter.write(BlancoCsvRuntimeUtil.getTokenWithQuote(writeToken));

        // delimiter.
        this.fWriter.write(',');

        // 4:sqlHead
        if (argCsvClass.getSqlHead() == null) {
            // sqlHead is required even though it follows the optional description column, so a
            // record with no description but a sqlHead still passes.
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 4項目目。項目番号[4] 項目名[sql_head/SQL先頭]の処理中において必須項目にnullが与えられていることを検知しました。" //$NON-NLS-1$
            );
        }
        if (argCsvClass.getSqlHead().length() == 0) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 4項目目。項目番号[4] 項目名[sql_head/SQL先頭]の処理中において必須項目に長さ0の文字列が与えられていることを検知しました。" //$NON-NLS-1$
            );
        }
        writeToken = argCsvClass.getSqlHead();
        if (writeToken == null) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 4項目目。項目番号[4] 項目名[sql_head/SQL先頭]の処理中において必須項目にnullが与えられていることを検知しました。" //$NON-NLS-1$
            );
        }
        if (writeToken.getBytes().length < 1) {
            throw new BlancoCsvIOException(
                    "出力"
                            + (this.fLineCounter + 1)
                            + "行目 4項目目。項目番号[4] 項目名[sql_head/SQL先頭]の処理中においてMIN長さ(1)よりも短い値["
                            + writeToken + "]を検知しました。"); //$NON-NLS-1$
        }
        this.fWriter.write(BlancoCsvRuntimeUtil.getTokenWithQuote(writeToken));

        // delimiter.
        this.fWriter.write(',');

        // 5:single
        writeToken = argCsvClass.getSingle() == null ? ""
                : argCsvClass.getSingle();
        if (writeToken.length() > 0) {
        }
        this.fWriter.write(BlancoCsvRuntimeUtil.getTokenWithQuote(writeToken));

        // delimiter.
        this.fWriter.write(',');

        // 6:scroll
        writeToken = argCsvClass.getScroll() == null ? ""
                : argCsvClass.getScroll();
        if (writeToken.length() > 0) {
        }
        this.fWriter.write(BlancoCsvRuntimeUtil.getTokenWithQuote(writeToken));

        // delimiter.
        this.fWriter.write(',');

        // 7:updatable
        writeToken = argCsvClass.getUpdatable() == null ? ""
                : argCsvClass.getUpdatable();
        if (writeToken.length() > 0) {
        }
        this.fWriter.write(BlancoCsvRuntimeUtil.getTokenWithQuote(writeToken));

        // delimiter.
        this.fWriter.write(',');

        // 8:tables
        writeToken = argCsvClass.getTables() == null ? ""
                : argCsvClass.getTables();
        if (writeToken.length() > 0) {
        }
        // The last column gets no trailing comma, because the delimiter is written only between
        // fields.
        this.fWriter.write(BlancoCsvRuntimeUtil.getTokenWithQuote(writeToken));

        // ここが行末。
        this.fWriter.newLine();

        // The counter advances only after the line end is written, so a record that throws partway
        // through is not counted.
        this.fLineCounter++;
    }

    /**
     * 現在までの出力行数を返却します。
     * 
     * @return 現在の出力行カウンタ
     */
    public long getLineCounter() {
        // This counts records only, not the title row: after writeTitle and three writeRecord
        // calls it returns 3.
        return fLineCounter;
    }

    /**
     * ファイルを強制的にフラッシュします。
     * 
     * @throws IOException
     *             入出力例外
     */
    public void flush() throws IOException {
        // Rows stay in the BufferedWriter's buffer until flush or close pushes them to the
        // underlying stream.
        fWriter.flush();
    }

    /**
     * ファイルをクローズします。
     * 
     * @throws IOException
     *             入出力例外
     */
    public void close() throws IOException {
        // This closes the wrapped writer. Later writes through this object then fail with the
        // IOException the closed BufferedWriter raises.
        fWriter.close();
    }
}
