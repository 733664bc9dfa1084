/*
 * format picks a unit by magnitude and passes the scaled value to shorten. shorten truncates it to
 * one decimal and drops a trailing ".0".
 */
package app.core;

import java.util.Locale;

/**
 * Short display form of a count: 999, 1.2K, 10M, 3.4B (one decimal, a trailing .0 dropped).
 */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static String format(long count) {
        if (count < 1000L) {
            // Negative counts print as "0".
            return String.valueOf(Math.max(count, 0L));
        }
        if (count < 1000000L) {
            return shorten(count / 1000.0, "K");
        }
        if (count < 1000000000L) {
            return shorten(count / 1000000.0, "M");
        }
        // Everything from a billion up uses B, so 5,000,000,000,000 reads "5000B".
        return shorten(count / 1000000000.0, "B");
    }

    private static String shorten(double value, String unit) {
        // Rounded down, so 999,999 reads 999.9K and never 1000.0K.
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + unit;
    }
}
