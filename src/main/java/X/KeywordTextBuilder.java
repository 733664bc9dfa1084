/*
 * append returns the builder itself, so calls chain. Spans on appended Spanned text are kept in
 * result.
 */
package X;

import android.text.SpannableStringBuilder;

/**
 * Builds a keyword text piece by piece.
 */
public final class KeywordTextBuilder {
    public final SpannableStringBuilder result = new SpannableStringBuilder();

    public KeywordTextBuilder append(CharSequence text) {
        result.append(text);
        return this;
    }
}
