/*
 * Holds the API base URL, read once at class load from a system property; the volatile field can
 * be reassigned at run time.
 */
package app.core;

/**
 * Base URL of the app's API. Set by the "minilite.api.base_url" system property; it points at
 * this machine unless set otherwise.
 */
public final class ApiBaseUrl {
    public static volatile String BASE_URL = System.getProperty("minilite.api.base_url", "http://localhost/");
}
