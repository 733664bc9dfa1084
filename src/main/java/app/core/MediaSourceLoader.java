/*
 * Declares how a media source is given a URL and then loaded, either plainly or with an http flag.
 */
package app.core;

public interface MediaSourceLoader {
    void load();

    void loadWithFlag(String url, boolean isHttp);

    void setDataSource(String url);
}
