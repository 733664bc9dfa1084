// Stand-in for the Tux design library's text view (the app's own UI kit, not published): a plain AppCompatTextView that
// keeps the Tux font style id it is given (the kit's font table is not available).
package com.bytedance.tux.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TuxTextView extends AppCompatTextView {
    public int tuxFont;

    public TuxTextView(Context context) {
        super(context);
    }

    public TuxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTuxFont(int tuxFont) {
        this.tuxFont = tuxFont;
    }
}
