/*
 * Stand-in for the outside SQL definition library: the progress interface that
 * BlancoDbDocListingXml2Csv implements. Nothing calls a member of it, so it has none.
 */
package blanco.db.common;

/**
 * 処理の進捗を受け取るインタフェース。
 */
public interface IBlancoDbProgress {
}
