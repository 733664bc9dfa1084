/*
 * Contract mapping one URL string to another.
 */
package app.core;

public interface UrlProcessor {
    String process(String url);
}
