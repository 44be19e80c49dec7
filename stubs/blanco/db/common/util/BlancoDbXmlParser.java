/*
 * Stand-in for the outside SQL definition library: reads this project's plain SQL definition XML
 * format (see README.md) with the JDK's DOM parser.
 */
package blanco.db.common.util;

import blanco.db.common.stringgroup.BlancoDbSqlInfoScrollStringGroup;
import blanco.db.common.valueobject.BlancoDbSqlInfoStructure;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * SQL定義書ファイルを読み込みます。
 */
public class BlancoDbXmlParser {
    /**
     * SQL定義書ファイルを読み込みます。
     * 
     * @param argFile
     *            SQL定義書ファイル。
     * @return sql要素一件ごとのBlancoDbSqlInfoStructureのリスト。文書の順です。
     * @throws SAXException
     *             XMLとして読めません。
     * @throws IOException
     *             入出力例外。
     * @throws ParserConfigurationException
     *             パーサを生成できません。
     */
    public List parse(final File argFile) throws SAXException, IOException,
            ParserConfigurationException {
        final NodeList nodes = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder().parse(argFile).getElementsByTagName("sql");
        final List result = new ArrayList();
        for (int index = 0; index < nodes.getLength(); index++) {
            final Element element = (Element) nodes.item(index);
            final BlancoDbSqlInfoStructure sqlInfo = new BlancoDbSqlInfoStructure();
            sqlInfo.setName(element.getAttribute("name"));
            sqlInfo.setType(Integer.parseInt(element.getAttribute("type")));
            sqlInfo.setDescription(getChildText(element, "description"));
            sqlInfo.setQuery(getChildText(element, "query"));
            sqlInfo.setSingle("true".equals(element.getAttribute("single")));
            sqlInfo.setScroll(new BlancoDbSqlInfoScrollStringGroup()
                    .convertToInt(element.hasAttribute("scroll") ? element
                            .getAttribute("scroll") : "TYPE_FORWARD_ONLY"));
            sqlInfo.setUpdatable("true".equals(element.getAttribute("updatable")));
            result.add(sqlInfo);
        }
        return result;
    }

    /**
     * 子要素の文字列を取得します。
     * 
     * @param argElement
     *            親要素。
     * @param argTagName
     *            子要素の名前。
     * @return 最初の子要素の文字列。子要素が無い場合には空文字列。
     */
    private String getChildText(final Element argElement, final String argTagName) {
        final NodeList nodes = argElement.getElementsByTagName(argTagName);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }
}
