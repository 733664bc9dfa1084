/*
 * Two static collections consulted when filtering. Both start empty, and the LinkedHashMap keeps
 * added headers in insertion order.
 */
package X;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The response headers the Spark security filter drops (removeHeaders, by name) and adds (addHeaders, name to value)
 * for hybrid-page requests. No file fills them (no setting names them), so nothing is dropped or added.
 */
public final class HeaderFilterList {
    public static final List<String> removeHeaders = new ArrayList<>();
    public static final LinkedHashMap<String, String> addHeaders = new LinkedHashMap<>();

    private HeaderFilterList() {
    }
}
