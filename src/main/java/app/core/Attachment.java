/*
 * Describes an attachment that writes its bytes to a stream and reports its file name, MIME type,
 * length and md5Stub string.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public interface Attachment {

	void writeTo(OutputStream stream) throws IOException;

	String fileName();

	String mimeType();

	long length(); 

	String md5Stub();
}
