/*
 * Scans /proc/cpuinfo line by line as key: value pairs. It returns the first Hardware value at
 * once, and otherwise the first model name seen.
 */
package X;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The CPU's name from /proc/cpuinfo ("Hardware", else "model name"); null when it can't be read.
 */
public final class CpuUtil {
    private CpuUtil() {
    }

    public static String getCpuName() {
        String modelName = null;
        // try-with-resources closes the reader on every exit, including the early return.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    // Lines without a colon, such as blank separators, carry no key.
                    continue;
                }
                String key = line.substring(0, colon).trim();
                if (key.equals("Hardware")) {
                    return line.substring(colon + 1).trim();
                }
                // Only the first model name is kept; listings with several processors repeat it
                // for each one.
                if (modelName == null && key.equals("model name")) {
                    modelName = line.substring(colon + 1).trim();
                }
            }
        } catch (Throwable ignored) {
        }
        // A read failure midway still returns any model name found before it, or null.
        return modelName;
    }
}
