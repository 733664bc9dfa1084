/*
 * Strips line breaks from input to a text area, but only while the area has an IME action.
 */
package X;

import android.text.InputFilter;
import android.text.Spanned;

import com.zenlafen.xelement.input.LynxUITextArea;

/** A text area with an IME action takes no line breaks (the action key confirms instead). */
public class TextAreaInputFilter implements InputFilter {
    public final LynxUITextArea textArea;

    public TextAreaInputFilter(LynxUITextArea textArea) {
        this.textArea = textArea;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!textArea.hasImeAction()) {
            // Null tells the framework to keep the input unchanged.
            return null;
        }
        String typed = source.subSequence(start, end).toString();
        // Only the incoming text is filtered, not the existing text; e.g. pasting "a\nb" inserts
        // "ab".
        return typed.indexOf('\n') < 0 ? null : typed.replace("\n", "");
    }
}
