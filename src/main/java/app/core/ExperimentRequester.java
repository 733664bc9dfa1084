/*
 * Fetches a URL and returns text, which the refresh task parses as a JSON object.
 */
package app.core;

public interface ExperimentRequester {

    String request(String url);
}
