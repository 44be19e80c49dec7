/*
 * Checks that exactly three arguments were given, then passes them to an anonymous
 * BlancoDbDocListingXml2Csv subclass in a new order: output folder, file name, input folder.
 */
package blanco.dbdoclisting;

import java.io.File;

/**
 * コマンドラインからドキュメント一覧生成を起動します。
 */
public class BlancoDbDocListingMain {
    /**
     * SQL定義書用ディレクトリの一覧を 出力先ディレクトリ/dbdoclisting/ファイル名.csv に出力します。
     * 
     * @param args
     *            SQL定義書用ディレクトリ、出力先ディレクトリ、出力先ファイル名。
     * @throws Exception
     *             処理中に何らかの例外を検出しました。
     */
    public static void main(final String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: BlancoDbDocListingMain <SQL定義書ディレクトリ> <出力先ディレクトリ> <ファイル名>");
            System.exit(1);
        }
        // The subdirectory constant is joined by plain concatenation, so it must begin with its
        // own separator.
        new BlancoDbDocListingXml2Csv() {
        }.process(args[1] + BlancoDbDocListingConstants.TARGET_SUBDIRECTORY,
                args[2], new File(args[0]));
    }
}
