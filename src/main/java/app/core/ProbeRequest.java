/*
 * A plain mutable record of one request attempt. String fields start empty and headers starts
 * null. Numeric results start at -1, so an unset value can be told apart from a real 0.
 */
package app.core;

import okhttp3.Headers;

/**
 * One TNC request of a DomainFetchTask: the host and path tried, the URL and headers sent, the config version and
 * local-config flag at send time, and the status, error and duration of the attempt (-1 while not set).
 */
public final class ProbeRequest {
    public String host = "";
    public String path = "";
    public String url = "";
    public Headers headers;
    public int configVersion = -1;
    public boolean hasLocalConfig;
    public int statusCode = -1;
    public int errorCode = -1;
    public long durationMs = -1;
}
