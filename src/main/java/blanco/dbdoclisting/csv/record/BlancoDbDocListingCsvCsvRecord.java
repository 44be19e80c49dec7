package blanco.dbdoclisting.csv.record;

/**
 * CSV操作用のデータクラス。
 */
public class BlancoDbDocListingCsvCsvRecord {
    /**
     * name属性
     * 
     * <p>
     * 日本語名:SQL-ID<br/>
     * 必須チェック:行を取得した段階において必ず存在する項目とするかどうか
     * 。処理が終わった時点で項目が存在している必要がある場合true。<br/>
     * </p>
     */
    private String fName;
    /**
     * type属性
     * 
     * <p>
     * 日本語名:タイプ<br/>
     * 必須チェック:行を取得した段階において必ず存在する項目とするかどうか
     * 。処理が終わった時点で項目が存在している必要がある場合true。<br/>
     * </p>
     */
    private String fType;
    /**
     * description属性
     * 
     * <p>
     * 日本語名:説明<br/>
     * 必須チェック:行を取得した段階において必ず存在する項目とするかどうか
     * 。処理が終わった時点で項目が存在している必要がある場合false。<br/>
     * </p>
     */
    private String fDescription;
    /**
     * sqlHead属性
     * 
     * <p>
     * 日本語名:SQL先頭<br/>
     * 必須チェック:行を取得した段階において必ず存在する項目とするかどうか
     * 。処理が終わった時点で項目が存在している必要がある場合true。<br/>
     * </p>
     */
    private String fSqlHead;
    /**
     * single属性
     * 
     * <p>
     * 日本語名:シングル<br/>
     * 必須チェック:行を取得した段階において必ず存在する項目とするかどうか
     * 。処理が終わった時点で項目が存在している必要がある場合false。<br/>
     * </p>
     */
    private String fSingle;
    /**
     * scroll属性
     * 
     * <p>
     * 日本語名:スクロール<br/>
     * 必須チェック:行を取得した段階において必ず存在する項目とするかどうか
     * 。処理が終わった時点で項目が存在している必要がある場合false。<br/>
     * </p>
     */
    private String fScroll;
    /**
     * updatable属性
     * 
     * <p>
     * 日本語名:更新可能<br/>
     * 必須チェック:行を取得した段階において必ず存在する項目とするかどうか
     * 。処理が終わった時点で項目が存在している必要がある場合false。<br/>
     * </p>
     */
    private String fUpdatable;
    /**
     * tables属性
     * 
     * <p>
     * 日本語名:表の一覧<br/>
     * 必須チェック:行を取得した段階において必ず存在する項目とするかどうか
     * 。処理が終わった時点で項目が存在している必要がある場合false。<br/>
     * </p>
     */
    private String fTables;

    /**
     * name属性に値を設定します。
     * 
     * @param argName
     *            name 日本語名:SQL-ID
     */
    public void setName(final String argName) {
        // Setters store the value as given, including null or an empty string. The required checks
        // for name, type and sqlHead happen only when BlancoDbDocListingCsvCsvWriter writes the
        // record.
        fName = argName;
    }

    /**
     * name属性の値を取得します。
     * 
     * @return name 日本語名:SQL-ID
     */
    public String getName() {
        // The writer calls this getter more than once per record, for its null check, length check
        // and output, so it should return the same value each time.
        return fName;
    }

    /**
     * type属性に値を設定します。
     * 
     * @param argType
     *            type 日本語名:タイプ
     */
    public void setType(final String argType) {
        fType = argType;
    }

    /**
     * type属性の値を取得します。
     * 
     * @return type 日本語名:タイプ
     */
    public String getType() {
        return fType;
    }

    /**
     * description属性に値を設定します。
     * 
     * @param argDescription
     *            description 日本語名:説明
     */
    public void setDescription(final String argDescription) {
        fDescription = argDescription;
    }

    /**
     * description属性の値を取得します。
     * 
     * @return description 日本語名:説明
     */
    public String getDescription() {
        return fDescription;
    }

    /**
     * sqlHead属性に値を設定します。
     * 
     * @param argSqlHead
     *            sqlHead 日本語名:SQL先頭
     */
    public void setSqlHead(final String argSqlHead) {
        fSqlHead = argSqlHead;
    }

    /**
     * sqlHead属性の値を取得します。
     * 
     * @return sqlHead 日本語名:SQL先頭
     */
    public String getSqlHead() {
        return fSqlHead;
    }

    /**
     * single属性に値を設定します。
     * 
     * @param argSingle
     *            single 日本語名:シングル
     */
    public void setSingle(final String argSingle) {
        fSingle = argSingle;
    }

    /**
     * single属性の値を取得します。
     * 
     * @return single 日本語名:シングル
     */
    public String getSingle() {
        return fSingle;
    }

    /**
     * scroll属性に値を設定します。
     * 
     * @param argScroll
     *            scroll 日本語名:スクロール
     */
    public void setScroll(final String argScroll) {
        fScroll = argScroll;
    }

    /**
     * scroll属性の値を取得します。
     * 
     * @return scroll 日本語名:スクロール
     */
    public String getScroll() {
        return fScroll;
    }

    /**
     * updatable属性に値を設定します。
     * 
     * @param argUpdatable
     *            updatable 日本語名:更新可能
     */
    public void setUpdatable(final String argUpdatable) {
        fUpdatable = argUpdatable;
    }

    /**
     * updatable属性の値を取得します。
     * 
     * @return updatable 日本語名:更新可能
     */
    public String getUpdatable() {
        return fUpdatable;
    }

    /**
     * tables属性に値を設定します。
     * 
     * @param argTables
     *            tables 日本語名:表の一覧
     */
    public void setTables(final String argTables) {
        fTables = argTables;
    }

    /**
     * tables属性の値を取得します。
     * 
     * @return tables 日本語名:表の一覧
     */
    public String getTables() {
        return fTables;
    }

    /**
     * Lists all eight fields in CSV column order under their CSV item names, so sqlHead appears as
     * sql_head.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf
                .append("blanco.dbdoclisting.csv.record.BlancoDbDocListingCsvCsvRecord[");
        // String concatenation prints an unset field as the text null. The writer instead writes
        // an empty token for an unset optional field.
        buf.append("name=" + fName);
        buf.append(",type=" + fType);
        buf.append(",description=" + fDescription);
        buf.append(",sql_head=" + fSqlHead);
        buf.append(",single=" + fSingle);
        buf.append(",scroll=" + fScroll);
        buf.append(",updatable=" + fUpdatable);
        buf.append(",tables=" + fTables);
        buf.append("]");

        return buf.toString();
    }
}
