/*
 * An immutable pair of strings; PageUrlParser never puts null in either part.
 */
package X;

/**
 * A page URL split for reporting: host and path without the query.
 */
public final class PageUrlInfo {
    public final String host;
    public final String path;

    public PageUrlInfo(String host, String path) {
        this.host = host;
        this.path = path;
    }
}
