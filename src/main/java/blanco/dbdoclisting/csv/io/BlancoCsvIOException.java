package blanco.dbdoclisting.csv.io;

/**
 * CSV読み込みの際に、不正なフォーマットを検知した場合にスローされます。
 */
public class BlancoCsvIOException extends Exception {
    /**
     * 発生した例外をメッセージ付きでオブジェクト化します。
     * @param tagName 発生した箇所を特定します。
     */
    public BlancoCsvIOException(final String tagName) {
        super(tagName);
    }

    /**
     * 発生した例外をメッセージ付きでオブジェクト化します。
     * @param tagName 発生した箇所を特定します。
     * @param cause ラップして再スローする例外です。このオブジェクトを親の例外とみなします。
     */
    public BlancoCsvIOException(final String tagName, final Throwable cause) {
        // Keeps the original exception as the cause, so its stack trace is printed along with this
        // one.
        super(tagName, cause);
    }
}
