/*
 * Supplies a map of string key/value pairs on request.
 */
package app.core;

import java.util.Map;

public interface DataProvider {
    Map<String, String> getData();
}
