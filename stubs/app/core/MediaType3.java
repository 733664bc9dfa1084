// Stand-in for the media type of TTNet's OkHttp fork: the content type string as given.
package app.core;

public final class MediaType3 {
    public final String value;

    public MediaType3(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
