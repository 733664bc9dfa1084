// Stand-in for TTNet's media-type parser (TTNet is not published), over okhttp3's MediaType.
package app.core;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public final class ParsedContentType {
    private final MediaType type;

    public ParsedContentType(String contentType) {
        this.type = MediaType.get(contentType);
    }

    public String getBaseType() {
        return this.type.type() + "/" + this.type.subtype();
    }

    public String getCharset() {
        Charset charset = this.type.charset();
        return charset == null ? null : charset.name();
    }
}
