/*
 * Top-tab label that shows a lazily built TextView and restyles it on selection.
 * onVisibilityChanged passes real state changes to bindTab along with the overlay config. bindTab
 * toggles bold, picks the text and fades the label between full and 60% alpha.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public final class TabIndicatorView extends BaseOverlayLayout {
    public final LazyValue textView;
    /**
     * Last state applied by bindTab, used to skip repeated calls.
     */
    public boolean selected = false;

    public TabIndicatorView(Context context) {
        super(context, null, 0);
        this.textView = LazyFactory.lazy(new TextViewFactory(context));
        // get forces creation, so the TextView is a child from construction onward.
        addView((View) this.textView.get());
    }

    @Override
    public final void onVisibilityChanged(boolean selected) {
        // An unchanged state returns early, so the fade animation is not restarted.
        if (this.selected == selected) {
            return;
        }
        TopTabConfig topTabConfig = this.overlay;
        // Without a config the state is not applied, and selected keeps its old value.
        if (topTabConfig != null) {
            bindTab(topTabConfig, selected);
        }
    }

    public final void bindTab(TopTabConfig topTabConfig, boolean selected) {
        this.selected = selected;
        TextView textView = (TextView) this.textView.get();
        Typeface typeface = textView.getTypeface();
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        Typeface currentTypeface = textView.getTypeface();
        // For example, BOLD_ITALIC (3) deselected gives 3 & -2 = 2, plain italic, while ITALIC (2)
        // selected gives 2 | 1 = 3.
        int style = currentTypeface != null ? currentTypeface.getStyle() : 0;
        // Bit 1 is the bold style: set when selected, cleared otherwise.
        textView.setTypeface(Typeface.create(typeface, selected ? style | 1 : style & (-2)));
        TopTabTextConfig topTabTextConfig = topTabConfig.textConfig;
        // The config's bold flag and a non-zero textSize decide which of its two fields is shown.
        if (topTabTextConfig.bold && topTabTextConfig.textSize != 0) {
            textView.setText(topTabTextConfig.textSize);
        } else {
            textView.setText(topTabTextConfig.text);
        }
        View view = (View) this.textView.get();
        float[] values = new float[2];
        // The fade starts from the view's current alpha, so a new call continues from wherever the
        // label is.
        values[0] = view.getAlpha();
        values[1] = selected ? 1.0f : 0.6f;
        AnimatorSet animatorSet = new AnimatorSet();
        // A 200 ms fade to 1.0 when selected, or to 0.6 otherwise.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", values).setDuration(200L));
        animatorSet.start();
    }

    public final void setOnTabClickListener(View.OnClickListener onClickListener) {
        ((View) this.textView.get()).setOnClickListener(onClickListener);
    }
}
