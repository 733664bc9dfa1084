/*
 * Reads Android system properties by running getprop, and exposes a flag check delegated to a
 * HarmonyOsCheck instance.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class SystemProps {
    public static final HarmonyOsCheck flags = new HarmonyOsCheck();

    public static boolean isFlagEnabled() {
        return flags.get().booleanValue();
    }

    public static String getSystemProperty(String name) {
        String result = "";
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop ".concat(name));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is kept. With no output, readLine gives null, and that
            // null is returned as is.
            result = bufferedReader.readLine();
            process.destroy();
        } catch (Throwable th) {
            // A failure before the line is read leaves the empty string as the result.
            Logger6.logError("Unable to read sysprop ".concat(name), th);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger6.logError("Exception while closing InputStream", e);
                }
            }
        }
        return result;
    }
}
