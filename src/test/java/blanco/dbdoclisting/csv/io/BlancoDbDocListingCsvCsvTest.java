/*
 * Checks the listing CSV writer and reader against in-memory text. The writer test writes a title,
 * two records and a third record whose missing type must fail, then compares the exact text. The
 * reader test parses two lines and expects null at the end of input. assertReadFails feeds
 * malformed text and reads until an exception names the line, the field and the reason.
 */
package blanco.dbdoclisting.csv.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import blanco.dbdoclisting.csv.record.BlancoDbDocListingCsvCsvRecord;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/**
 * 一覧CSVの書き出しと読み込みの試験。
 */
public class BlancoDbDocListingCsvCsvTest {
    @Test
    public void testWriter() throws Exception {
        final StringWriter out = new StringWriter();
        final BlancoDbDocListingCsvCsvWriter writer = new BlancoDbDocListingCsvCsvWriter(new BufferedWriter(out));
        writer.writeTitle();
        // The description contains the delimiter and quotes, so it must be written as "a,""b""".
        writer.writeRecord(record("SelectA", "検索型", "a,\"b\"", "SELECT"));
        // A null description is expected as an empty quoted field, not as an error.
        final BlancoDbDocListingCsvCsvRecord second = record("UpdateB", "更新型", null, "UPDATE");
        second.setTables("T");
        writer.writeRecord(second);
        try {
            writer.writeRecord(record("X", null, null, "SELECT"));
            fail();
        } catch (BlancoCsvIOException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("出力3行目 2項目目。"));
        }
        // Closing flushes the BufferedWriter; without it the StringWriter may not yet hold the
        // text being compared.
        writer.close();

        final String separator = System.lineSeparator();
        assertEquals("\"SQL-ID\",\"タイプ\",\"説明\",\"SQL先頭\",\"シングル\",\"スクロール\",\"更新可能\",\"表の一覧\"" + separator
                + "\"SelectA\",\"検索型\",\"a,\"\"b\"\"\",\"SELECT\",\"\",\"\",\"\",\"\"" + separator
                + "\"UpdateB\",\"更新型\",\"\",\"UPDATE\",\"\",\"\",\"\",\"T\"" + separator
                + "\"X\",", out.toString());
    }

    @Test
    public void testReader() throws Exception {
        final BlancoDbDocListingCsvCsvReader reader = reader(
                "\"SelectA\",\"検索型\",\"a,\"\"b\"\"\",\"SELECT\",\"○\",\"TYPE_FORWARD_ONLY\",\"○\",\"T\"\n"
                        + "UpdateB,更新型,,UPDATE,,,,\n");
        assertEquals("blanco.dbdoclisting.csv.record.BlancoDbDocListingCsvCsvRecord[name=SelectA,type=検索型,description=a,\"b\","
                + "sql_head=SELECT,single=○,scroll=TYPE_FORWARD_ONLY,updatable=○,tables=T]", reader.readRecord().toString());
        assertEquals("blanco.dbdoclisting.csv.record.BlancoDbDocListingCsvCsvRecord[name=UpdateB,type=更新型,description=,"
                + "sql_head=UPDATE,single=,scroll=,updatable=,tables=]", reader.readRecord().toString());
        assertNull(reader.readRecord());

        assertReadFails("SelectA,検索型,,SELECT,,,,\n,検索型,,SELECT,,,,", "入力2行目 1項目目。", "必須項目");
        // Only seven fields are given where eight are expected, and the line ends after the
        // seventh, which is reported at field 7 as an invalid end.
        assertReadFails("SelectA,検索型,,SELECT,,,", "入力1行目 7項目目。", "不正な終端");
    }

    private static void assertReadFails(final String argCsv, final String argLine, final String argReason) throws Exception {
        final BlancoDbDocListingCsvCsvReader reader = reader(argCsv);
        try {
            // Every record is read so that the exception is raised whichever line holds the fault.
            while (reader.readRecord() != null) {
            }
            fail();
        } catch (BlancoCsvIOException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith(argLine) && ex.getMessage().contains(argReason));
        }
    }

    private static BlancoDbDocListingCsvCsvReader reader(final String argCsv) {
        return new BlancoDbDocListingCsvCsvReader(new BufferedReader(new StringReader(argCsv)));
    }

    private static BlancoDbDocListingCsvCsvRecord record(final String argName, final String argType,
            final String argDescription, final String argSqlHead) {
        final BlancoDbDocListingCsvCsvRecord record = new BlancoDbDocListingCsvCsvRecord();
        record.setName(argName);
        record.setType(argType);
        record.setDescription(argDescription);
        record.setSqlHead(argSqlHead);
        return record;
    }
}
