/*
 * Stand-in for the outside SQL formatting library: a small tokenizer with the one method that this
 * project calls.
 */
package blanco.commons.sql.format;

import blanco.commons.sql.format.valueobject.BlancoSqlToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SQLをトークン列に分解します。
 */
public class BlancoSqlParser {
    /**
     * Groups: 1 white space (skipped), 2 value, 3 comment, 4 word, 5 quoted name, 6 symbol.
     */
    private static final Pattern TOKEN = Pattern.compile("(\\s+)"
            + "|('(?:[^']|'')*'?|\\d+(?:\\.\\d+)?)"
            + "|(--[^\\r\\n]*|/\\*.*?(?:\\*/|\\z))"
            + "|([\\p{L}_$#][\\p{L}\\p{Nd}_$#]*)"
            + "|(\"[^\"]*\"?)"
            + "|(.)", Pattern.DOTALL);

    /**
     * SQLキーワードの一覧。大文字で保持します。
     */
    private static final Set KEYWORDS = new HashSet(Arrays.asList(new String[] {
            "SELECT", "INSERT", "UPDATE", "DELETE", "MERGE", "CALL", "WITH",
            "FROM", "WHERE", "INTO", "VALUES", "SET", "JOIN", "INNER", "OUTER",
            "LEFT", "RIGHT", "FULL", "CROSS", "ON", "USING", "AND", "OR", "NOT",
            "IN", "IS", "NULL", "LIKE", "BETWEEN", "EXISTS", "AS", "ORDER",
            "GROUP", "BY", "HAVING", "UNION", "ALL", "DISTINCT", "ASC", "DESC",
            "CASE", "WHEN", "THEN", "ELSE", "END", "FOR" }));

    /**
     * SQLをトークン列に分解します。
     * 
     * @param argSql
     *            SQLの文字列。
     * @return BlancoSqlTokenのリスト。SQLに現れた順です。
     */
    public ArrayList parse(final String argSql) {
        final ArrayList result = new ArrayList();
        final Matcher matcher = TOKEN.matcher(argSql);
        while (matcher.find()) {
            int type = BlancoSqlToken.SYMBOL;
            if (matcher.group(1) != null) {
                continue;
            } else if (matcher.group(2) != null) {
                type = BlancoSqlToken.VALUE;
            } else if (matcher.group(3) != null) {
                type = BlancoSqlToken.COMMENT;
            } else if (matcher.group(4) != null) {
                type = KEYWORDS.contains(matcher.group().toUpperCase()) ? BlancoSqlToken.KEYWORD
                        : BlancoSqlToken.NAME;
            } else if (matcher.group(5) != null) {
                type = BlancoSqlToken.NAME;
            }
            result.add(new BlancoSqlToken(type, matcher.group()));
        }
        return result;
    }
}
