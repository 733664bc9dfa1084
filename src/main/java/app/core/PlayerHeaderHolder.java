/*
 * Mutable pair of a URL and its header map, both null until set.
 */
package app.core;

import java.util.Map;

public final class PlayerHeaderHolder {

    public String url;
    public Map<String, String> headers;
}
