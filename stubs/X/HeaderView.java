// Stand-in for ByteDance Tux's text cell (TuxTextCell): a title, a subtitle and an accessory view at its end.
package X;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HeaderView extends LinearLayout {
    public final TextView titleView;
    public final TextView subtitleView;
    private View accessory;
    public boolean flagA;
    public boolean flagB;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        texts.addView(titleView);
        texts.addView(subtitleView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    /** The two layout switches of the cell (kept; this stand-in draws no divider or padding). */
    public void setLayoutFlags(boolean a, boolean b) {
        flagA = a;
        flagB = b;
    }

    /** An accessory given in XML as the cell's child becomes its accessory. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (accessory == null && getChildCount() > 1) {
            accessory = getChildAt(getChildCount() - 1);
        }
    }

    public View getAccessory() {
        return accessory;
    }

    /** Puts the accessory at the cell's end, replacing an earlier one. */
    public void setAccessory(View view) {
        if (accessory != null) {
            removeView(accessory);
        }
        accessory = view;
        if (view != null) {
            addView(view);
        }
    }
}
