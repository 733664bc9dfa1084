/*
 * A Dialog that lays out its window in one of two styles and, through show, keeps only one
 * StyledDialog showing. show dismisses any other StyledDialog still showing and then records
 * itself as current. dismiss clears that record only if this dialog is the current one.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.tiktok.lite.go.R;

import java.lang.ref.WeakReference;

public class StyledDialog extends Dialog {
    /**
     * Held weakly, so this static field does not keep a closed dialog or its activity alive.
     */
    public static WeakReference<StyledDialog> currentDialog = new WeakReference<>(null);

    @Override
    public final void dismiss() {
        super.dismiss();
        // The identity check stops dismissing an older dialog from clearing the record of a newer
        // one.
        if (currentDialog.get() == this) {
            currentDialog.clear();
        }
    }

    @Override
    public final void show() {
        StyledDialog pre = currentDialog.get();
        if (pre != null && pre != this && pre.isShowing()) {
            pre.dismiss();
        }
        super.show();
        currentDialog = new WeakReference<>(this);
    }

    public StyledDialog(Activity activity, int layoutResId, DialogStyle style) {
        super(activity);
        setContentView(layoutResId);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            switch (style) {
                case CENTER_ALERT: {
                    // A fixed width of 302dp, centred.
                    lp.width = DimenConverter.toPx(LayoutUtils.toDp(302));
                    lp.gravity = Gravity.CENTER;
                    break;
                }
                case BOTTOM_INTRO: {
                    window.setWindowAnimations(R.style.a0o);
                    final int nDp = window.getContext().getResources().getConfiguration().screenWidthDp;
                    // If screenWidthDp is 0 or less, the display's pixel width is used instead.
                    final int nPx = nDp > 0 ? DimenConverter.toPx(LayoutUtils.toDp(nDp)) : window.getContext().getResources().getDisplayMetrics().widthPixels;
                    // 16dp margins on each side, capped at 420dp. A 360dp screen gives 328dp,
                    // while a 600dp screen is capped at 420dp.
                    final int width = nPx - 2 * DimenConverter.toPx(LayoutUtils.toDp(16));
                    final int maxWidth = DimenConverter.toPx(LayoutUtils.toDp(420));
                    lp.width = width > maxWidth ? maxWidth : width;
                    lp.gravity = android.view.Gravity.BOTTOM;
                    // Raised 16dp above the bottom edge.
                    lp.y = DimenConverter.toPx(LayoutUtils.toDp(16));
                    break;
                }
                default: {
                    // Any other DialogStyle value throws.
                    throw new UnknownLazyModeException();
                }
            }

            window.setAttributes(lp);
        }

        setCanceledOnTouchOutside(true);
    }
}
