package app.core;

import java.util.Locale;

/**
 * Forward-only cursor over one header string; position never moves back.
 */
public final class HeaderTokenizer {
    public boolean lenient;
    public final String lowerInput;
    public int position;
    public final String input;

    public HeaderTokenizer(String str) {
        this.input = str;
        this.lowerInput = str.toLowerCase(Locale.US);
    }

    /**
     * Returns the input length when no delimiter follows.
     */
    public final int findDelimiter(String str) {
        for (int i = this.position; i < this.input.length(); i++) {
            if (str.indexOf(this.input.charAt(i)) != -1) {
                return i;
            }
        }
        return this.input.length();
    }

    /**
     * Null for an empty token, e.g. at "=" or the end; position stops on the delimiter. "a=b" from
     * 0 gives "a", position 1.
     */
    public final String readToken(boolean toLower) {
        skipWhitespace();
        int findDelimiter = findDelimiter(";= \t");
        String str = toLower ? this.lowerInput : this.input;
        int i = this.position;
        String substring = i < findDelimiter ? str.substring(i, findDelimiter) : null;
        this.position = findDelimiter;
        return substring;
    }

    /**
     * Blanks are skipped either way; position passes '=' only when it is found.
     */
    public final boolean consumeEquals() {
        skipWhitespace();
        if (this.position < this.input.length() && this.input.charAt(this.position) == '=') {
            this.position++;
            return true;
        }
        return false;
    }

    public final void skipWhitespace() {
        while (this.position < this.input.length() && " \t".indexOf(this.input.charAt(this.position)) != -1) {
            this.position++;
        }
    }
}
