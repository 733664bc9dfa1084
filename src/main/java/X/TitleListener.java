/*
 * Two callbacks, one for each value.
 */
package X;

/** Receives the Spark third-party web view's page title (empty when it only repeats the url) and url. */
public interface TitleListener {
    void setTitle(String title);

    void setUrl(String url);
}
