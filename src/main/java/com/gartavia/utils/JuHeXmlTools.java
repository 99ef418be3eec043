package com.gartavia.utils;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class JuHeXmlTools {
	/**
	 * Returns the text of the element named key in the app's assets/file, or null when the file
	 * or the element is absent.
	 */
	public static String readXmlMsg(Context context, String file, String key) {
		try (InputStream in = context.getAssets().open(file)) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName(key);
			// Only the first match counts, and its text is trimmed of surrounding whitespace.
			return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
		} catch (Exception e) {
			// Any read or parse error also gives null, the same answer as a missing key.
			return null;
		}
	}
}
