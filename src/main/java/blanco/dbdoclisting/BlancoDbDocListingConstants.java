/*
 * Shared string constants; the product name and version form the start message printed by the
 * XML-to-CSV run.
 */
package blanco.dbdoclisting;

/**
 * 定数用クラス。
 */
public class BlancoDbDocListingConstants {
    /**
     * プロダクト名。
     */
    public static final String PRODUCT_NAME = "blancoDbDocListing";

    public static final String PRODUCT_NAME_LOWER = "blancodbdoclisting";

    /**
     * バージョン情報。
     */
    public static final String VERSION = "0.0.1";

    public static final String TARGET_SUBDIRECTORY = "/dbdoclisting";
}
