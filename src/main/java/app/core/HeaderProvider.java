/*
 * Contract for an object that supplies a URL and a map of string headers.
 */
package app.core;

import java.util.Map;

public interface HeaderProvider {

    public Map<String, String> getHeaders();

    public String getUrl();
}
