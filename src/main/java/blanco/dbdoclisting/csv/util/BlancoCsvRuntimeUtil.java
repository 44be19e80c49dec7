/*
 * Quotes values for CSV output, and reads one delimited, possibly quoted token at a time from a
 * reader that holds a single line. The reader keeps its position, so successive readTokenWithQuote
 * calls walk a line's fields from left to right.
 */
package blanco.dbdoclisting.csv.util;

import java.io.IOException;
import java.io.Reader;

/**
 * CSVの読み書きに用いるユーティリティクラス。
 */
public class BlancoCsvRuntimeUtil {
    /**
     * 値をダブルクオートで囲んだCSVのトークンに変換します。
     * 
     * @param arg
     *            値。
     * @return ダブルクオートで囲まれたトークン。値の中のダブルクオートは二重にされます。
     */
    public static String getTokenWithQuote(final String arg) {
        // A null argument throws NullPointerException, so callers must turn missing values into
        // empty strings first.
        return "\"" + arg.replace("\"", "\"\"") + "\"";
    }

    /**
     * 一行分の読み取り対象から、次のトークンを読み取ります。
     * 
     * <p>
     * ダブルクオートで囲まれたトークンは区切り文字を含むことができ、その中の二重のダブルクオートは一つのダブルクオートとみなします。トークンの後ろの区切り文字は読み飛ばします。
     * </p>
     * 
     * @param argReader
     *            一行分の読み取り対象。
     * @param argDelimiter
     *            区切り文字。
     * @param argIsLast
     *            行の最後の項目かどうか。trueの場合には行末でもトークンが終わります。
     * @return トークン。最後の項目でないのに区切り文字より先に行末に達した場合にはnull。
     * @throws IOException
     *             入出力例外。
     */
    public static String readTokenWithQuote(final Reader argReader,
            final char argDelimiter, final boolean argIsLast) throws IOException {
        final StringBuffer buf = new StringBuffer();
        boolean isInQuote = false;
        int previous = -1;
        for (int ch = argReader.read(); ch != -1; ch = argReader.read()) {
            if (ch == '"') {
                // A quote right after a closing quote is a doubled one and stands for itself.
                if (!isInQuote && previous == '"') {
                    buf.append('"');
                }
                // Every quote flips the state, so for "a,""b""" the comma is kept while quoted,
                // and each second quote of a pair appends one quote, giving a,"b.
                isInQuote = !isInQuote;
            } else if (ch == argDelimiter && !isInQuote) {
                return buf.toString();
            } else {
                buf.append((char) ch);
            }
            previous = ch;
        }
        // Reaching end of input without a delimiter counts as success only for the last field; for
        // any other field, null tells the caller the line ended early.
        return argIsLast ? buf.toString() : null;
    }
}
