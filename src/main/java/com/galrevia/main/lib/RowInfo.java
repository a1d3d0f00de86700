/*
 * One list entry with public fields, plus a static parser that downloads an XML document over HTTP
 * GET and turns each child of the root's first child into a RowInfo by reading fixed child
 * positions. The parse fills id, title, link and read, but not thumbnail or type.
 */
package com.galrevia.main.lib;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RowInfo {
	public String thumbnail, title, type, link;
	public int id;
	public boolean read;

	public String toString() {
		return title;
	}

	public static List<RowInfo> parseNotificationsFromUrl(String url) {
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		// Entity references stay as nodes and are not replaced by their text.
		documentBuilderFactory.setExpandEntityReferences(false);
		List<RowInfo> infos = new ArrayList<RowInfo>();

		try {
			URL wsUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "application/xml");
			InputStream is = conn.getInputStream();

			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document document = documentBuilder.parse(is);

			Element rootElement = document.getDocumentElement();
			// Rows are taken from the root's first child node, not from the root itself.
			NodeList rowNodes = rootElement.getFirstChild().getChildNodes();

			for (int i = 0; i < rowNodes.getLength(); i++) {
				NodeList rowParts = rowNodes.item(i).getChildNodes();

				RowInfo info = new RowInfo();
				// Fields are read by child position, so 2, 5, 8 and 11 must line up with the
				// server's layout, whitespace text nodes included.
				info.id = Integer.valueOf(rowParts.item(2).getTextContent());
				info.title = rowParts.item(5).getTextContent();
				info.link = rowParts.item(8).getTextContent();
				// True only for "yes", in any case; any other text means unread.
				info.read = rowParts.item(11).getTextContent().equalsIgnoreCase("yes");

				infos.add(info);
			}
		} catch (Exception e) {
			// Any failure, from the network, the parser, a non-numeric id or a missing child,
			// drops the rows already parsed and returns null, so callers must check for null.
			infos = null;
		}

		return infos;
	}
}
