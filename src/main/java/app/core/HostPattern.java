/*
 * Holds one compiled regex that HostPatternMatcher tests URIs against.
 */
package app.core;

import java.util.regex.Pattern;

public final class HostPattern {
    public Pattern pattern;
}
