/*
 * Scrollable view that shows a status screen. Once a StatusModel is set and a usable height is
 * known, populate inflates a layout with a title and a content container. It then places the title
 * about 30% of the way down. The height comes from the layout params or, after setUseScreenHeight,
 * from the screen height minus a given amount. setStatus and setUseScreenHeight either rebuild
 * fully or only move the title, using contentReady to tell whether content exists, and
 * onSizeChanged reacts when the size changes. The click listener is kept so it can be attached
 * again to each new container.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.tiktok.lite.go.R;

public final class StatusScrollView extends ScrollView implements ScreenHeightSetter {
    public View.OnClickListener clickListener;
    public LinearLayout contentContainer;
    /**
     * Set once populate has built the content; setStatus clears it so the next trigger rebuilds.
     */
    public boolean contentReady;
    public int lastWidth;
    /**
     * Height used for the layout decisions. It stays 0 until set by the layout params, by
     * screen-height mode or by onSizeChanged.
     */
    public int measuredHeight;
    /**
     * Below this height, populate and updateTitleMargin return without doing anything.
     */
    public int minHeight;
    public StatusModel status;
    public boolean titleHighlighted;
    public TextView title;
    public boolean useScreenHeight;
    public int spaceHeight;
    /**
     * Amount subtracted from the screen height in screen-height mode.
     */
    public int screenHeight;
    /**
     * Top of this view on screen, subtracted from the title margin in screen-height mode.
     */
    public int screenOffset;

    public StatusScrollView(Context context) {
        super(context, null, 0);
        updateLayoutHeight();
        Resources resources = getContext().getResources();
        this.minHeight = resources.getDimensionPixelSize(R.dimen.u7);
        resources.getDimensionPixelSize(R.dimen.u_);
        resources.getDimensionPixelSize(R.dimen.u2);
        this.spaceHeight = resources.getDimensionPixelSize(R.dimen.u8);
        resources.getDimensionPixelSize(R.dimen.u1);
        resources.getDimensionPixelSize(R.dimen.tz);
        resources.getDimensionPixelSize(R.dimen.u3);
        resources.getDimensionPixelSize(R.dimen.u0);
        resources.getDimensionPixelSize(R.dimen.ua);
        resources.getDimensionPixelSize(R.dimen.u4);
    }

    /**
     * Copies a fixed layout height into measuredHeight. MATCH_PARENT (-1) leaves it unchanged, and
     * WRAP_CONTENT (-2) is rejected with IllegalArgumentException.
     */
    public final void updateLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            int i = layoutParams.height;
            if (i >= 0) {
                this.measuredHeight = i;
            } else if (i == -2) {
                throw new IllegalArgumentException("");
            }
        }
    }

    /**
     * Recomputes the title's top margin. It is skipped when no status is set or the height is
     * below minHeight.
     */
    public final void updateTitleMargin() {
        updateLayoutHeight();
        if (this.useScreenHeight) {
            getContext();
            // In screen-height mode the height comes from ScreenSize.getScreenHeight() minus the
            // value passed to setUseScreenHeight, not from layout.
            this.measuredHeight = ScreenSize.getScreenHeight() - this.screenHeight;
            // Screen-height mode also records the view's current top on screen, which the margin
            // then subtracts.
            int[] iArr = new int[2];
            getLocationOnScreen(iArr);
            this.screenOffset = iArr[1];
        }
        if (this.status == null || this.measuredHeight < this.minHeight) {
            return;
        }
        // Rounds 30% of the height to the nearest pixel. A height of 1000 gives 300, and with a
        // screen offset of 120 the margin becomes 180.
        int i = (int) ((this.measuredHeight * 0.3f) + 0.5f);
        if (this.useScreenHeight) {
            i -= this.screenOffset;
        }
        ((LinearLayout.LayoutParams) this.title.getLayoutParams()).topMargin = i;
        this.title.requestLayout();
    }

    /**
     * Rebuilds the content from scratch: it clears old children and resets the scroll, and it
     * returns without inflating if the height is under minHeight. It needs a non-null status,
     * since the first line throws NullPointerException otherwise.
     */
    public final void populate() {
        this.status.getClass();
        setFillViewport(false);
        updateLayoutHeight();
        removeAllViews();
        setScrollY(0);
        if (this.useScreenHeight) {
            getContext();
            this.measuredHeight = ScreenSize.getScreenHeight() - this.screenHeight;
        }
        if (this.status == null || this.measuredHeight < this.minHeight) {
            return;
        }
        ViewUtils.inflate(LayoutInflater.from(getContext()), R.layout.af_, this, true);
        this.contentContainer = (LinearLayout) findViewById(R.id.djf);
        TextView textView = (TextView) findViewById(R.id.dvo);
        this.title = textView;
        if (this.status.hasTitle) {
            textView.setText(this.status.title);
            if (this.status != null) {
                this.status.getClass();
            }
        }
        // A Space of the fixed spaceHeight is appended after the inflated children.
        this.contentContainer.addView(new Space(getContext()), new LinearLayout.LayoutParams(-1, this.spaceHeight));
        View.OnClickListener onClickListener = this.clickListener;
        if (onClickListener != null) {
            this.contentContainer.setOnClickListener(onClickListener);
        }
        this.contentReady = true;
        LinearLayout linearLayout = this.contentContainer;
        if (linearLayout != null && this.status != null) {
            Resources resources = getResources();
            TextView textView2 = this.title;
            if (textView2 != null) {
                textView2.setTextColor(resources.getColor(R.color.rl));
            }
        }
        boolean z = this.titleHighlighted;
        this.titleHighlighted = z;
        if (z && this.title != null) {
            this.title.setTextColor(ColorUtils.getColor(getContext(), R.color.rm));
        }
        // In right-to-left layout, the scroll view switches to left-to-right while its container
        // takes right-to-left, so only the content is mirrored.
        if (getLayoutDirection() == 1) {
            setLayoutDirection(0);
            linearLayout.setLayoutDirection(1);
        }
        // Runs last so the margin is computed for the newly inflated title.
        updateTitleMargin();
    }

    /**
     * Acts only when the width or height really changed. With content built, it defers relayout by
     * posting to the container. Otherwise, if a status is waiting, it builds the content or moves
     * the title now that a height is known.
     */
    @Override // android.widget.ScrollView, android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        if (this.measuredHeight != i2 || this.lastWidth != i) {
            this.lastWidth = i;
            this.measuredHeight = i2;
            if (this.contentContainer != null) {
                HandlerHook.viewPost(this.contentContainer, new LayoutRunnable(this));
            } else if (this.status != null) {
                if (!this.contentReady) {
                    populate();
                } else {
                    updateTitleMargin();
                }
            }
        }
    }

    /**
     * The listener is also kept in a field, so populate can attach it to a newly inflated
     * container.
     */
    @Override // android.view.View
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        if (this.contentContainer != null) {
            this.contentContainer.setOnClickListener(onClickListener);
        }
    }

    /**
     * Ignores null. A status with hasTitle must have a non-empty title, or
     * IllegalArgumentException is thrown. The content is rebuilt at once only if a positive height
     * is already known; otherwise onSizeChanged builds it later.
     */
    public void setStatus(StatusModel statusModel) {
        if (statusModel == null) {
            return;
        }
        this.status = statusModel;
        if (this.status.hasTitle) {
            if (TextUtils.isEmpty(this.status.title)) {
                throw new IllegalArgumentException("");
            }
            if (this.status != null) {
                this.status.getClass();
            }
        }
        this.contentReady = false;
        if (this.measuredHeight > 0) {
            populate();
        }
    }

    /**
     * Turns on screen-height mode with the given amount subtracted. Then it rebuilds, or only
     * moves the title, if a status is already set.
     */
    @Override // app.core.ScreenHeightSetter
    public void setUseScreenHeight(int i) {
        this.useScreenHeight = true;
        this.screenHeight = i;
        if (this.status != null) {
            if (!this.contentReady) {
                populate();
            } else {
                updateTitleMargin();
            }
        }
    }
}
