// Stand-in for the media type of TTNet's OkHttp fork: the content type string as given.
package app.core;

public final class ContentMediaType {
    public final String value;

    public ContentMediaType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
