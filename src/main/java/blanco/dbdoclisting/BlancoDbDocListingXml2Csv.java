package blanco.dbdoclisting;

import blanco.commons.sql.format.BlancoSqlParser;
import blanco.commons.sql.format.valueobject.BlancoSqlToken;
import blanco.db.common.IBlancoDbProgress;
import blanco.db.common.stringgroup.BlancoDbSqlInfoScrollStringGroup;
import blanco.db.common.util.BlancoDbXmlParser;
import blanco.db.common.valueobject.BlancoDbSqlInfoStructure;
import blanco.dbdoclisting.csv.io.BlancoCsvIOException;
import blanco.dbdoclisting.csv.io.BlancoDbDocListingCsvCsvWriter;
import blanco.dbdoclisting.csv.record.BlancoDbDocListingCsvCsvRecord;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * SQL定義書をCSV出力します。
 */
public abstract class BlancoDbDocListingXml2Csv implements IBlancoDbProgress {
	/**
	 * Set at the start of each process call and read by writeCsv, so one instance should not run
	 * two conversions at once.
	 */
	private String fTargetDir = null;
	private String fTargetFile = null;

	/**
	 * XML→CSVに変換します。
	 * 
	 * @param argTargetDir
	 *            出力先ディレクトリのパス名。
	 * @param argTargetFile
	 *            出力先ファイル名。
	 * @param argBlancoSqlDirectory
	 *            BLANCO SQL定義書用ディレクトリ。
	 *
	 * @throws SQLException    処理中に何らかの例外を検出しました。
	 * @throws SAXException    処理中に何らかの例外を検出しました。
	 * @throws IOException    処理中に何らかの例外を検出しました。
	 * @throws ParserConfigurationException    処理中に何らかの例外を検出しました。
	 * @throws ClassNotFoundException    処理中に何らかの例外を検出しました。
	 * @throws TransformerException    処理中に何らかの例外を検出しました。
	 */
	public void process(final String argTargetDir,
			final String argTargetFile, final File argBlancoSqlDirectory) throws SQLException, SAXException,
			IOException, ParserConfigurationException, ClassNotFoundException,
			TransformerException {
		System.out.println(BlancoDbDocListingConstants.PRODUCT_NAME + " ("
				+ BlancoDbDocListingConstants.VERSION + ") ドキュメント一覧生成: 開始.");
		fTargetDir = argTargetDir;
		fTargetFile = argTargetFile;

		// xmlファイルを読み込んで、SQL定義の一覧を生成する。
		ArrayList listResult = new ArrayList();
		// ディレクトリ以下のファイルを処理。
		final File[] fileSettingXml = argBlancoSqlDirectory.listFiles();
		// Only names ending in .xml are parsed, case sensitive. Rows follow listFiles order, which
		// the platform does not guarantee.
		for (int index = 0; index < fileSettingXml.length; index++) {
			if (fileSettingXml[index].getName().endsWith(".xml")) {
				// SQL定義書ファイルならば処理して
				List listSql = new BlancoDbXmlParser().parse(fileSettingXml[index]);
				// リストを結合します。
				listResult.addAll(listSql);
			}
		}

		// Every file is parsed before output starts, so a parse error leaves no CSV file opened.
		writeCsv(listResult);
	}

	/**
	 * Writes a title row, then one row per SQL definition, to fTargetDir/fTargetFile.csv,
	 * replacing any existing file. CSV errors are only printed, so the caller gets no exception
	 * and the file may be partial. IO errors, including a failure to close, and
	 * StringIndexOutOfBoundsException are printed and then rethrown.
	 *
	 * @throws IOException    出力中に例外を検出しました。
	 */
	private void writeCsv(ArrayList listResult) throws IOException {
		BlancoDbSqlInfoStructure sqlInfoCurrent = null;

		BlancoDbDocListingCsvCsvWriter writer = null;
		try {
			// CSVの出力。
			// 出力先ディレクトリの存在を確認します。
			new File(fTargetDir).mkdirs();
			// The mkdirs result is ignored. A real failure surfaces here as an IOException. No
			// charset is given, so the platform default encoding is used.
			writer = new BlancoDbDocListingCsvCsvWriter(
					new BufferedWriter(
							new OutputStreamWriter(
									new FileOutputStream(
											fTargetDir
													+ "/"
													+ fTargetFile
													+ ".csv"))));
			// タイトル部を書き出し。
			writer.writeTitle();

			// レコードを生成して、BeanからCSV文字列を生成します。
			for (int index = 0; index < listResult.size(); index++) {
				final BlancoDbSqlInfoStructure sqlInfo = (BlancoDbSqlInfoStructure) listResult
						.get(index);
				// Kept outside the loop so the catch blocks can name the definition being written
				// when the error occurred.
				sqlInfoCurrent = sqlInfo;
				// CSVのレコードを生成して出力。
				BlancoDbDocListingCsvCsvRecord record = new BlancoDbDocListingCsvCsvRecord();
				record.setName(sqlInfo.getName());
				record.setType(getTypeName(sqlInfo));
				record.setDescription(sqlInfo.getDescription());
				record.setSqlHead(getSqlHead(sqlInfo.getQuery()));
				record.setTables(getTableNames(sqlInfo.getQuery()));
				// Single and updatable are marked with a circle when true; otherwise the field is
				// left unset.
				if (sqlInfo.getSingle()) {
					record.setSingle("○");
				}

				// Scroll is written only for type 1, which getTypeName labels 検索型.
				if (sqlInfo.getType() == 1) {
					record.setScroll(new BlancoDbSqlInfoScrollStringGroup()
							.convertToString(sqlInfo.getScroll()));
				}

				// 更新可能は検索型の場合のみ出力します。
				if (sqlInfo.getType() == 1 && sqlInfo.getUpdatable()) {
					record.setUpdatable("○");
				}
				writer.writeRecord(record);
			}
		} catch (final IOException ex) {
			// 出力ファイルを開く段階での例外では、処理中のSQL定義はまだありません。
			System.out.println("SQL定義書["
					+ (sqlInfoCurrent == null ? null : sqlInfoCurrent.getName())
					+ "]を処理中に例外が発生しました:" + ex.toString());
			ex.printStackTrace();
			throw ex;
		} catch (final BlancoCsvIOException ex) {
			System.out.println("SQL定義書[" + sqlInfoCurrent.getName()
					+ "]を処理中に例外が発生しました:" + ex.toString());
			ex.printStackTrace();
		} catch (final StringIndexOutOfBoundsException ex) {
			System.out.println("SQL定義書[" + sqlInfoCurrent.getName()
					+ "]を処理中に例外が発生しました:" + ex.toString());
			// Unlike the CSV errors above, this one reaches the caller.
			throw ex;
		} finally {
			// Closing in finally flushes the buffered output even when a row fails; a failure to
			// close is printed and reaches the caller.
			try {
				if (writer != null)
					writer.close();
			} catch (final IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
	}

	/**
	 * SQLの文字列から、FROM句あたりで指定される表名を抽出します。
	 * 
	 * @param argSql SQLの文字列。
	 * @return 抽出された表名の一覧。改行区切りで列挙されています。
	 */
	private String getTableNames(String argSql) {
		// Used as a set: key and value are the same name, so each table appears once. Iteration
		// follows HashMap order, not the order in the SQL.
		HashMap mapTableNames = new HashMap();

		// 該当する文字列が登場したかどうかのフラグ。
		boolean startTableName = false;

		// Token列に変換します。
		BlancoSqlParser parser = new BlancoSqlParser();
		ArrayList list = parser.parse(argSql);
		for (int index = 0; index < list.size(); index++) {
			BlancoSqlToken token = (BlancoSqlToken) list.get(index);
			// どの区分なのか判定する。
			switch (token.getType()) {
			// A keyword decides whether following name tokens are collected. FROM, UPDATE, DELETE,
			// INTO and JOIN, in any case, turn collection on. Any other keyword turns it off, and so
			// does "(", which opens a column list such as INSERT INTO 表名 (列名).
			// Other tokens leave the flag as it is.
			case BlancoSqlToken.KEYWORD: {
				if (token.getString().toUpperCase().equals("FROM")) {
					// FROM句に出現した
					startTableName = true;
				} else if (token.getString().toUpperCase().equals("UPDATE")) {
					// UPDATE句に出現した。
					startTableName = true;
				} else if (token.getString().toUpperCase().equals("DELETE")) {
					// DELETE句に出現した。
					startTableName = true;
				} else if (token.getString().toUpperCase().equals("INTO")) {
					// INSERTを想定。INSERT INTO表名という構文解釈。
					startTableName = true;
				} else if (token.getString().toUpperCase().equals("JOIN")) {
					// 結合句をJOINとして判断。
					startTableName = true;
				} else {
					startTableName = false;
				}
			}
				break;
			case BlancoSqlToken.NAME: {
				if (startTableName) {
					// 表名にフラグが設定されていれば動作します。
					if (mapTableNames.get(token.getString()) == null) {
						mapTableNames.put(token.getString(), token.getString());
					}
				}
			}
				break;
			default:
				if (token.getString().equals("(")) {
					startTableName = false;
				}
			}
		}
		// With t1 and t2 collected, the result is "t1\nt2" or "t2\nt1"; with none collected, it is
		// an empty string.
		String result = "";
		for (Iterator iterator = mapTableNames.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			if (result.length() > 0) {
				// 改行を追加
				result += "\n";
			}
			result += entry.getKey();
		}
		return result;
	}

	/**
	 * SQLの種別に応じたタイプ名を取得します。
	 * 
	 * @param argSqlInfo SQL定義。
	 * @return タイプ名。必ず日本語で返されます。
	 */
	private String getTypeName(BlancoDbSqlInfoStructure argSqlInfo) {
		// Any value other than 1, 2 or 3 yields (不明) rather than an exception.
		switch (argSqlInfo.getType()) {
		case 1:
			return "検索型";
		case 2:
			return "更新型";
		case 3:
			return "呼出型";
		}
		return "(不明)";
	}

	/**
	 * SQLの文字列から先頭の文字列を取得します。
	 * 
	 * @param argSql SQLの文字列。
	 * @return SQLの先頭の文字列。
	 */
	private String getSqlHead(final String argSql) {
		// Token列に変換します。
		BlancoSqlParser parser = new BlancoSqlParser();
		ArrayList list = parser.parse(argSql);
		for (int index = 0; index < list.size(); index++) {
			final BlancoSqlToken token = (BlancoSqlToken) list.get(index);
			// どの区分なのか判定する。
			switch (token.getType()) {
			// The first keyword is returned as written, with case unchanged.
			case BlancoSqlToken.KEYWORD:
				return token.getString();
			}
		}

		// 何らかの理由で取得できなかった。
		return "(取得失敗)";
	}
}
