/*
 * Linear scan of ApiVersion values for the first whose level equals the code, or null when none
 * matches.
 */
package app.core;

public final class ShortCodeLookup {
    public final ApiVersion findByCode(short code) {
        for (ApiVersion it : ApiVersion.values()) {
            if (it.level == code) {
                return it;
            }
        }
        return null;
    }
}
