package app.core;

import java.util.List;

public final class CountryCodes {
    /**
     * Fixed, ordered list of four two-letter country codes.
     */
    public static final List<String> countryCodes = ListFactory.asList("US", "CA", "AU", "BR");
}
