/*
 * Two option flags with the single-bit values 2 and 4, which do not overlap when OR-ed together.
 */
package app.core;

public enum ParseOptions {
    CaseInsensitive(2),
    HashConversion(4);

    public static final ParseOptionsCompanion marker = new ParseOptionsCompanion();
    public final int flag;

    ParseOptions(int i) {
        this.flag = i;
    }
}
