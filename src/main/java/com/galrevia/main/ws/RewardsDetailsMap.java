package com.galrevia.main.ws;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * One location of a reward, from the rewards-details-map service.
 */
public class RewardsDetailsMap {
	public double lat, lon;
	public String title;

	/**
	 * Returns null on any network or parse failure. Rows are read as the search results are:
	 * id, title, latitude, longitude, thumbnail, link by fixed child position.
	 */
	public static List<RewardsDetailsMap> parseFromUrl(String url) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Entity references in the answer are not expanded.
		factory.setExpandEntityReferences(false);
		List<RewardsDetailsMap> rows = new ArrayList<RewardsDetailsMap>();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept", "application/xml");
			InputStream xml = connection.getInputStream();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document dom = builder.parse(xml);
			// Each child of the root's first child is one row.
			NodeList items = dom.getDocumentElement().getFirstChild().getChildNodes();
			for (int i = 0; i < items.getLength(); i++) {
				NodeList rowDetails = items.item(i).getChildNodes();
				RewardsDetailsMap row = new RewardsDetailsMap();
				// Positions count every child node, text nodes included, so a change in the
				// answer's whitespace or element order moves these fields. A row that is too short
				// throws.
				row.title = rowDetails.item(7).getTextContent();
				row.lat = Double.valueOf(rowDetails.item(11).getTextContent());
				row.lon = Double.valueOf(rowDetails.item(15).getTextContent());
				rows.add(row);
			}
			connection.disconnect();
		} catch (Exception e) {
			// Rows parsed before a failure are dropped. A successful answer with no rows gives an
			// empty list, not null.
			rows = null;
		}
		return rows;
	}
}
