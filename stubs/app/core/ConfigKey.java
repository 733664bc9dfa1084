// Stand-in for the match part of a TTNet URL-rewrite rule (TTNet is not published): exact hosts, host patterns, and
// exact paths, path prefixes, path keywords and path regexes.
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ConfigKey {
    public final List<String> hosts = new ArrayList<>();
    public final List<String> hostPatterns = new ArrayList<>();
    public final List<String> paths = new ArrayList<>();
    public final List<String> pathPrefixes = new ArrayList<>();
    public final List<String> pathKeywords = new ArrayList<>();
    public final List<Pattern> pathRegexes = new ArrayList<>();
}
