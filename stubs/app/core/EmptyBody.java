// Stand-in for TTNet's empty request body: the placeholder body of a request whose method needs one; writes nothing.
package app.core;

import java.io.OutputStream;

public final class EmptyBody implements Attachment {
    public String name;
    public String value;
    public boolean encodeName;
    public boolean encodeValue;

    public void configure(String name, String value, boolean encodeName, boolean encodeValue) {
        this.name = name;
        this.value = value;
        this.encodeName = encodeName;
        this.encodeValue = encodeValue;
    }

    @Override
    public void writeTo(OutputStream stream) {
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public long length() {
        return 0;
    }

    @Override
    public String md5Stub() {
        return null;
    }
}
