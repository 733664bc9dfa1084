/*
 * DEFAULT is built once at class load. An authority of h:8080 gives host "h:8080", and a URL
 * without an authority gives null.
 */
package app.layout;

import app.core.ApiBaseUrl;

import java.net.URI;

/**
 * The API host (with its port, if any) taken from the API base URL setting.
 */
public final class ApiConfig {
    public static final ApiConfig DEFAULT = new ApiConfig(URI.create(ApiBaseUrl.BASE_URL).getRawAuthority());

    public final String host;

    private ApiConfig(String host) {
        this.host = host;
    }
}
