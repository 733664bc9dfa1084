/*
 * Supplies content as an openable InputStream, together with its length and MIME type.
 */
package app.core;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface ContentSource {
	InputStream openStream()throws FileNotFoundException;

	long length();

	String mimeType();
}
