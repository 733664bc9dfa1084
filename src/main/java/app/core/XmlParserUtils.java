/*
 * Helpers for reading XML through a pull parser.
 */
package app.core;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlParserUtils {

	/**
	 * Returns the value of the first attribute whose name equals name exactly, or null when none
	 * matches.
	 */
	public static final String getAttributeValue(String name, XmlPullParser xmlPullParser) {
		for(int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
			if(xmlPullParser.getAttributeName(i).equals(name)) {
				return xmlPullParser.getAttributeValue(i);
			}
		}
		return null;
	}

	/**
	 * Caller must be on a START_TAG; returns at its matching END_TAG, e.g. <a><b/></a> from a
	 * takes depth 2, 1, 0.
	 */
	public static final void skipSubTree(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
		int depth = 1;
		while(true) {
			switch(xmlPullParser.next()) {
				case XmlPullParser.START_TAG:
					depth++;
					break;
				case XmlPullParser.END_TAG:
					depth--;
					break;
			}
			if(depth == 0) {
				return;
			}
		}
	}
}
