/*
 * Scans an HTTP header value left to right with a shared position cursor. Tokens end at ';', '=',
 * a space or a tab. Callers read a name with readToken, call consumeEquals and then read the
 * value. Each token can be taken from the original text or from a lowercase copy made once in the
 * constructor.
 */
package app.core;

import java.util.Locale;

public final class HeaderTokenizer {
    public boolean lenient;
    /**
     * Lowered with Locale.US so that case folding does not depend on the device locale.
     */
    public final String lowerInput;
    public int position;
    public final String input;

    public HeaderTokenizer(String input) {
        this.input = input;
        this.lowerInput = input.toLowerCase(Locale.US);
    }

    /**
     * Returns the index of the first delimiter at or after position, or the input length when none
     * is found. It does not move position.
     */
    public final int findDelimiter(String delimiters) {
        for (int i = this.position; i < this.input.length(); i++) {
            if (delimiters.indexOf(this.input.charAt(i)) != -1) {
                return i;
            }
        }
        return this.input.length();
    }

    /**
     * Example with input "Max-Age = 10;": the first call returns "Max-Age" and stops at index 7.
     * consumeEquals moves to 9, and the next call returns "10" with position at 12.
     */
    public final String readToken(boolean toLower) {
        skipWhitespace();
        int end = findDelimiter(";= \t");
        String source = toLower ? this.lowerInput : this.input;
        int start = this.position;
        // An empty span, such as position sitting on ';', returns null, and position stays put.
        String token = start < end ? source.substring(start, end) : null;
        this.position = end;
        return token;
    }

    public final boolean consumeEquals() {
        skipWhitespace();
        // Only the '=' itself is consumed. On false, position is left after any skipped
        // whitespace.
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
