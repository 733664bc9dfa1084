// Stand-in for the action of a TTNet URL-rewrite rule (TTNet is not published): headers and query parameters to
// remove and to add.
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UrlRewriteAction extends RuleEntry {
    public final List<String> removeHeaders = new ArrayList<>();
    public final Map<String, String> addHeaders = new LinkedHashMap<>();
    public final List<String> removeQueries = new ArrayList<>();
    public final Map<String, String> addQueries = new LinkedHashMap<>();
}
