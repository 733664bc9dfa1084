/*
 * Copies every key and value from the app asset slardar.properties into a map with String keys
 * when the object is built. The static instance field is declared but not set here.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class SlardarConfig {
    public static volatile SlardarConfig instance;
    public final Map<String, Object> properties = new HashMap();

    public SlardarConfig() {
        Context context = CrashAppContext.getContext();
        // With no app context nothing is read, and the map stays empty.
        if (context != null) {
            Properties properties = new Properties();
            try {
                // A missing or unreadable asset throws here and is swallowed, leaving the map
                // empty.
                properties.load(context.getAssets().open("slardar.properties"));
                for (Map.Entry entry : properties.entrySet()) {
                    // Keys become Strings through String.valueOf. Values are stored as Properties
                    // returned them.
                    this.properties.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            } catch (Exception e) {
            }
        }
    }
}
