/*
 * Reads an int extra leniently, accepting an Integer or a numeric String and falling back to a
 * default otherwise.
 */
package app.core;

import android.content.Intent;
import android.os.BaseBundle;

public final class IntentUtils {
    /**
     * Returns defaultValue for missing extras, a missing or null key, an unparsable String or any
     * non-Integer type: "42" gives 42, "4.2" gives the default.
     */
    public static int getIntExtraSafe(Intent intent, String key, int defaultValue) {
        BaseBundle extras = intent.getExtras();
        if (extras == null) {
            return defaultValue;
        } else {
            Object value = extras.get(key);
            if (value == null) {
                return defaultValue;
            } else if (value instanceof String) {
                try {
                    return Integer.parseInt((String) value);
                } catch (NumberFormatException ignore) {
                    return defaultValue;
                }
            } else {
                try {
                    return (Integer) value;
                } catch (ClassCastException ignore) {
                    return defaultValue;
                }
            }
        }
    }

}
