/*
 * Adds no behaviour to SpannableString. The text itself is fixed, and only its spans can change.
 */
package X;

import android.text.SpannableString;

/**
 * A keyword text that spans can be set on.
 */
public final class KeywordSpannable extends SpannableString {
    public KeywordSpannable(CharSequence text) {
        super(text);
    }
}
