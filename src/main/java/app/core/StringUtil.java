/*
 * Accepts a name only if it is non-null, not blank, and not "__hybrid_default"; for example, "  "
 * is rejected.
 */
package app.core;

import kotlin.text.StringsKt;

public final class StringUtil {
    public static final boolean isValidName(String name) {
        if (name == null || StringsKt.isBlank(name) || name.equals("__hybrid_default")) {
            return false;
        }
        return true;
    }
}
