/*
 * Builds the text as it would read after the edit, lays it out at the text area's width and counts
 * the lines.
 */
package X;

import android.text.InputFilter;
import android.text.Layout;
import android.text.Spanned;

import com.zenlafen.xelement.input.LynxUITextArea;

/** Refuses an edit that would lay the text area's text out on more than maxLines lines at its width. */
public class MaxLinesFilter implements InputFilter {
    public final LynxUITextArea textArea;
    public final int maxLines;

    public MaxLinesFilter(LynxUITextArea textArea, int maxLines) {
        this.textArea = textArea;
        this.maxLines = maxLines;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A limit of zero or less means no limit, so every edit passes.
        if (maxLines <= 0) {
            return null;
        }
        // Puts the replacement between the kept parts. For example, dest "ab" with range 1..2
        // replaced by "xy" gives "axy".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Uses the view's width while the text area reports a width of zero or less.
        int width = textArea.getWidth() > 0 ? textArea.getWidth() : textArea.mView.getWidth();
        Layout layout = LayoutHelper.createLayout(result, textArea.mView, width);
        // Returning "" drops the edit; returning null keeps the edit unchanged.
        return layout.getLineCount() > maxLines ? "" : null;
    }
}
