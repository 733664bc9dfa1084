/*
 * Record of one quality-filter pass. The input and output lists are fixed at construction, while
 * filters starts as an empty mutable list for filter names. qualityTypeName formats any of these
 * quality lists for output.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * What the quality filter of one video did: the qualities that went in, those that came out, and
 * the filters that removed any.
 */
public final class FilterResult {
    public final List inputQuality;
    public final List outputQuality;
    public final List<String> filters = new ArrayList<>();

    public FilterResult(List inputQuality, List outputQuality) {
        this.inputQuality = inputQuality;
        this.outputQuality = outputQuality;
    }

    /** The qualities of a list, comma separated ("" for none). */
    public static String qualityTypeName(List qualities) {
        // Null and empty lists give the same empty string.
        if (qualities == null || qualities.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object quality : qualities) {
            // A comma goes before every item but the first, and each item is appended through
            // String.valueOf, so [1, 2] gives 1,2 and a null item gives null.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(quality);
        }
        return sb.toString();
    }
}
