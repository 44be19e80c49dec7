/*
 * Stand-in for the outside SQL formatting library: only the token members that this project calls.
 */
package blanco.commons.sql.format.valueobject;

/**
 * SQLのトークン一つ分。
 */
public class BlancoSqlToken {
    /**
     * 記号。
     */
    public static final int SYMBOL = 1;

    /**
     * SQLキーワード。
     */
    public static final int KEYWORD = 2;

    /**
     * 名前。
     */
    public static final int NAME = 3;

    /**
     * 値。文字列リテラルと数値。
     */
    public static final int VALUE = 4;

    /**
     * コメント。
     */
    public static final int COMMENT = 5;

    private final int fType;

    private final String fString;

    /**
     * トークンを生成します。
     * 
     * @param argType
     *            トークンの区分。
     * @param argString
     *            SQLに書かれたままのトークン文字列。
     */
    public BlancoSqlToken(final int argType, final String argString) {
        fType = argType;
        fString = argString;
    }

    /**
     * トークンの区分を取得します。
     * 
     * @return トークンの区分。
     */
    public int getType() {
        return fType;
    }

    /**
     * トークン文字列を取得します。
     * 
     * @return SQLに書かれたままのトークン文字列。
     */
    public String getString() {
        return fString;
    }
}
