/*
 * Runs the command-line entry point end to end on XML definition files in a temporary folder and
 * compares the CSV text it produces. write wraps the given sql elements in a UTF-8 sqls document
 * under sql/. run calls main with that folder, an out folder and the name listing, then reads
 * out/dbdoclisting/listing.csv. Each test writes its files before calling run, because main lists
 * whatever the sql folder holds at that moment.
 */
package blanco.dbdoclisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SQL定義書フォルダからCSV一覧を生成する処理の試験。
 */
public class BlancoDbDocListingMainTest {
    private static final String TITLE = "\"SQL-ID\",\"タイプ\",\"説明\",\"SQL先頭\",\"シングル\",\"スクロール\",\"更新可能\",\"表の一覧\"";

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @Test
    public void testListing() throws Exception {
        write("a.xml", "<sql name=\"SelectEmployee\" type=\"1\" single=\"true\" scroll=\"TYPE_SCROLL_INSENSITIVE\" updatable=\"true\">"
                + "<description>社員を検索します。</description>"
                + "<query>SELECT ID, NAME FROM EMPLOYEE JOIN DEPT ON EMPLOYEE.DEPT_ID = DEPT.ID WHERE ID = ?</query></sql>"
                + "<sql name=\"UpdateEmployee\" type=\"2\" scroll=\"TYPE_SCROLL_SENSITIVE\" updatable=\"true\">"
                + "<description>社員名を更新します。</description>"
                + "<query>update EMPLOYEE set NAME = ? where ID = ?</query></sql>");
        write("b.xml", "<sql name=\"CallRaise\" type=\"3\"><query>{CALL RAISE_SALARY(?)}</query></sql>"
                + "<sql name=\"InsertEmployee\" type=\"2\"><query>INSERT INTO EMPLOYEE (ID, NAME) VALUES (?, ?)</query></sql>");
        write("c.txt", "<sql name=\"NotXml\" type=\"2\"><query>DELETE FROM T</query></sql>");

        // The text is split only at line breaks followed by a quote, so a tables field holding a
        // line break inside its quotes stays in one row; trim drops the final line break.
        final List rows = new ArrayList(Arrays.asList(run().trim().split("\\R(?=\")")));
        assertEquals(TITLE, rows.remove(0));
        final String select = "\"SelectEmployee\",\"検索型\",\"社員を検索します。\",\"SELECT\",\"○\",\"TYPE_SCROLL_INSENSITIVE\",\"○\",";
        // The two tables of the join may come out in either order, so both orders are accepted.
        assertTrue(rows.remove(select + "\"EMPLOYEE\nDEPT\"")
                || rows.remove(select + "\"DEPT\nEMPLOYEE\""));
        // Sorting removes any dependence on the order of rows across a.xml and b.xml; c.txt gives
        // no row, because only the .xml files appear in the expected list.
        Collections.sort(rows);
        assertEquals(Arrays.asList(
                "\"CallRaise\",\"呼出型\",\"\",\"CALL\",\"\",\"\",\"\",\"\"",
                "\"InsertEmployee\",\"更新型\",\"\",\"INSERT\",\"\",\"\",\"\",\"EMPLOYEE\"",
                "\"UpdateEmployee\",\"更新型\",\"社員名を更新します。\",\"update\",\"\",\"\",\"\",\"EMPLOYEE\""),
                rows);
    }

    /**
     * SQLキーワードの無いSQLは(取得失敗)となり、名前の無い定義でCSVの出力は打ち切られますが、処理は戻ります。
     */
    @Test
    public void testNoKeywordAndMissingName() throws Exception {
        // The middle definition has no name attribute, and the expected output ends before it, so
        // After is never written even though it is valid.
        write("a.xml", "<sql name=\"NoKeyword\" type=\"2\"><query>?</query></sql>"
                + "<sql type=\"2\"><query>DELETE FROM T</query></sql>"
                + "<sql name=\"After\" type=\"2\"><query>DELETE FROM T</query></sql>");

        final String separator = System.lineSeparator();
        assertEquals(TITLE + separator
                + "\"NoKeyword\",\"更新型\",\"\",\"(取得失敗)\",\"\",\"\",\"\",\"\"" + separator, run());
    }

    private void write(final String argName, final String argSqls) throws Exception {
        final File folder = new File(fFolder.getRoot(), "sql");
        folder.mkdirs();
        Files.write(new File(folder, argName).toPath(),
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><sqls>" + argSqls + "</sqls>")
                        .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 一覧生成を起動し、出力されたCSVを返します。
     */
    private String run() throws Exception {
        BlancoDbDocListingMain.main(new String[] { fFolder.getRoot() + "/sql",
                fFolder.getRoot() + "/out", "listing" });
        // The bytes are decoded with the platform default charset, so the Japanese expectations
        // hold only when that charset matches the encoding the listing was written in.
        return new String(Files.readAllBytes(new File(fFolder.getRoot(),
                "out/dbdoclisting/listing.csv").toPath()));
    }
}
