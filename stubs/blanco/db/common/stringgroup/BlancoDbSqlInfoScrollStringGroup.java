/*
 * Stand-in for the outside SQL definition library: the names of java.sql.ResultSet's scroll types.
 */
package blanco.db.common.stringgroup;

import java.sql.ResultSet;

/**
 * スクロール属性の値と名前を変換します。
 */
public class BlancoDbSqlInfoScrollStringGroup {
    /**
     * スクロール属性の値を名前に変換します。
     * 
     * @param argScroll
     *            ResultSetのスクロール属性の値。
     * @return 名前。該当しない値ではnull。
     */
    public String convertToString(final int argScroll) {
        switch (argScroll) {
        case ResultSet.TYPE_FORWARD_ONLY:
            return "TYPE_FORWARD_ONLY";
        case ResultSet.TYPE_SCROLL_INSENSITIVE:
            return "TYPE_SCROLL_INSENSITIVE";
        case ResultSet.TYPE_SCROLL_SENSITIVE:
            return "TYPE_SCROLL_SENSITIVE";
        }
        return null;
    }

    /**
     * スクロール属性の名前を値に変換します。
     * 
     * @param argScroll
     *            名前。
     * @return ResultSetのスクロール属性の値。該当しない名前では-1。
     */
    public int convertToInt(final String argScroll) {
        if ("TYPE_FORWARD_ONLY".equals(argScroll)) {
            return ResultSet.TYPE_FORWARD_ONLY;
        } else if ("TYPE_SCROLL_INSENSITIVE".equals(argScroll)) {
            return ResultSet.TYPE_SCROLL_INSENSITIVE;
        } else if ("TYPE_SCROLL_SENSITIVE".equals(argScroll)) {
            return ResultSet.TYPE_SCROLL_SENSITIVE;
        }
        return -1;
    }
}
