/*
 * A text view on the appcompat base whose setText overload with a buffer type passes both
 * arguments straight to the parent; because the override is final, subclasses cannot change how
 * text is set.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AppTextView extends AppCompatTextView {
    public AppTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
    }
}
