// Stand-in for the TTP sandbox SDK's filter configuration: the rule checker a FilterGate asks (none while no sandbox
// rules are loaded), the validator it asks about responses (none either), and the form the request's extra values are
// handed to it in.
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FilterConfig {
    public volatile FilterChecker checker;
    public volatile ResponseValidator validator;

    /** The extra values as a list of their map entries, in the map's order. */
    public static List<Map.Entry<String, Object>> toFilterList(Map<String, Object> extra) {
        return extra == null ? new ArrayList<>() : new ArrayList<>(extra.entrySet());
    }

    public interface ResponseValidator {
        boolean validate(String method, String url, String body, List<?> headers);
    }

    public interface FilterChecker {
        boolean matches(String caller, String group, String apiName, List<?> extra);
    }
}
