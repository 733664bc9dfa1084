package app.core;

/**
 *  A service endpoint.
 *
 */

public enum Endpoint
{
    LOGGING      ("https://ingest.example/", null, "v1"),
    SAMPLING     ("https://ingest.example/", null, "v1"),
    /**
     * CONFIGURATION is the only entry with a timeout. The others pass null, and the two-argument
     * entries have no API version.
     */
    CONFIGURATION("https://settings.example/", 300),
    PKI          ("https://settings.example/", null),
    CHALLENGE    ("https://ingest.example/", null, "v1");

    /**
     *  The base URL.
     */

    public final String url;

    /**
     *  The timeout.
     */

    public final Integer timeoutSeconds;

    /**
     *  The API version.
     */

    public final String apiVersion;

    /**
     *  The companion object.
     */

    public static final EndpointCompanion Companion = new EndpointCompanion();

    /**
     *  Initialize a new {@code Endpoint} with the specified properties.
     *
     *  @param  url             the URL
     *  @param  timeoutSeconds  the timeout
     *  @param  apiVersion      the API version
     */

    Endpoint(String url, Integer timeoutSeconds, String apiVersion)
    {
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
        this.apiVersion = apiVersion;
    }

    /**
     *  Initialize a new {@code Endpoint} with the specified properties.
     *
     *  @param  url             the URL
     *  @param  timeoutSeconds  the timeout
     */

    Endpoint(String url, Integer timeoutSeconds)
    {
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
        // The two-argument form always leaves apiVersion null.
        this.apiVersion = null;
    }
}
