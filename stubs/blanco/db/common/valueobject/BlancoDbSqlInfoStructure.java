/*
 * Stand-in for the outside SQL definition library: one SQL definition as read by BlancoDbXmlParser.
 */
package blanco.db.common.valueobject;

/**
 * SQL定義一件分。
 */
public class BlancoDbSqlInfoStructure {
    private String fName;

    /**
     * 1: 検索型, 2: 更新型, 3: 呼出型。
     */
    private int fType;

    private String fDescription;

    private String fQuery;

    private boolean fSingle;

    /**
     * java.sql.ResultSetのスクロール属性の値。
     */
    private int fScroll;

    private boolean fUpdatable;

    public void setName(final String argName) {
        fName = argName;
    }

    public String getName() {
        return fName;
    }

    public void setType(final int argType) {
        fType = argType;
    }

    public int getType() {
        return fType;
    }

    public void setDescription(final String argDescription) {
        fDescription = argDescription;
    }

    public String getDescription() {
        return fDescription;
    }

    public void setQuery(final String argQuery) {
        fQuery = argQuery;
    }

    public String getQuery() {
        return fQuery;
    }

    public void setSingle(final boolean argSingle) {
        fSingle = argSingle;
    }

    public boolean getSingle() {
        return fSingle;
    }

    public void setScroll(final int argScroll) {
        fScroll = argScroll;
    }

    public int getScroll() {
        return fScroll;
    }

    public void setUpdatable(final boolean argUpdatable) {
        fUpdatable = argUpdatable;
    }

    public boolean getUpdatable() {
        return fUpdatable;
    }
}
