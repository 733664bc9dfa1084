/*
 * Static helper that parses whole numbers from text the server sends.
 */
package X;

/** Parses numbers out of the tags and labels the server sends with hybrid and mini drama items. */
public final class HybridTagParser {
    private HybridTagParser() {
    }

    /** The episode number the text holds (surrounding blanks allowed), or null when it is no whole number. */
    public static Integer parseEpisodeNumber(String text) {
        try {
            // For example, " 12 " gives 12, while "12a" or "3.5" gives null; a null text throws
            // NullPointerException from trim, which the catch does not handle.
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
