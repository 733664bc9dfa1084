/*
 * Collects key/value, file and map parts; finish returns the resulting BufferedHttpResponse.
 */
package app.core;

import java.io.File;
import java.util.Map;

public interface ReportWriter {
    void put(String key, String value);

    void putFile(File file, String name, Map map);

    void putMap(String name, Map values);

    BufferedHttpResponse finish();
}
