/*
 * Reads string values from the OrbuSettings map: the orbuHash entry, which is null when missing,
 * and the orbuculum version, which defaults to "1.0.2".
 */
package app.core;

public final class OrbuConfigReader {

    public static String getOrbuHash() {
        OrbuSettings.INSTANCE.getClass();
        String hash = "orbuHash";
        return (String) OrbuSettings.values().get(hash);
    }

    public static String getOrbuculumVersion() {
        OrbuSettings.INSTANCE.getClass();
        String key = "orbuculum";
        String value = (String) OrbuSettings.values().get(key);
        return value != null ? value : "1.0.2";
    }
}
