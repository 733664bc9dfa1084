package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextViewFactory extends Lambda implements Function0 {
    public final Context context;
    public TextViewFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = PixelSizeUtils.limit(LayoutUtils.toDp(8));
        textView.setPaddingRelative(padding, 0, padding, 0);
        // The height is 56dp rounded to whole pixels. Padding is 8dp on the left and right only.
        int height = PixelSizeUtils.limit(LayoutUtils.toDp(56));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
        textView.setLines(1);
        textView.setTextColor(ContextCompat.getColor(context, com.tiktok.lite.go.R.color.rj));
        // The size is 17dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        Typeface typeface = textView.getTypeface();
        Typeface defaultTypeface = Typeface.DEFAULT;
        if (typeface == null) {
            typeface = defaultTypeface;
        }
        Typeface currentTypeface = textView.getTypeface();
        // ORing in Typeface.BOLD forces bold while keeping any existing italic. A null typeface
        // falls back to Typeface.DEFAULT.
        textView.setTypeface(Typeface.create(typeface, Typeface.BOLD | (currentTypeface != null ? currentTypeface.getStyle() : 0)));
        return textView;
    }
}
