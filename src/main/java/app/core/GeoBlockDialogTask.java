/*
 * Shows the geo-block policy popup on the given activity. It builds a dialog around a prepared
 * content view, logs a pns_popup_shown event, shows the dialog through a HeliosApiHook call guard,
 * and then sizes and dims its window. GeoBlockShowListener sets
 * GeoBlockingInterceptor.popupShowing once the dialog appears, and after that any later run of
 * this task returns at once.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.GeoBlockingInterceptor;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.UniversalPopupApi;
import com.tiktok.lite.go.R;

import kotlin.Pair;

public final class GeoBlockDialogTask implements Runnable {
    public final Activity activity;
    public final View contentView;
    public final UniversalPopupApi.PolicyNotice policyNotice;

    @Override
    public final void run() {
        // Once any geo-block dialog has been shown, later runs do nothing.
        if (GeoBlockingInterceptor.popupShowing) {
            return;
        }

        // Create AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog is not cancelable, so back presses and outside taps do not dismiss it.
        AlertDialog dialog = builder.setCancelable(false)
                                     .setView(contentView)
                                     .create();

        // Get business from policy notice
        String biz = policyNotice.business;
        // A null business is logged as the empty string rather than passed into the event map.
        if (biz == null) {
            biz = "";
        }

        // Track pns_popup_shown event
        AppLogV3Logger.logEvent("pns_popup_shown", kotlin.collections.MapsKt.mapOf(
                new Pair<>("business", "geoblock_popup"),
                new Pair<>("geoblock_type", biz),
                new Pair<>("login_type", "0")
        ));

        // Set show listener
        dialog.setOnShowListener(GeoBlockShowListener.INSTANCE);

        // Show dialog through the hook unless it intercepts the call
        HeliosApiHook hook = new HeliosApiHook();
        Object[] noArgs = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp2l+I3WW/sjf56l+ILuAwN5uXVxZS3zoOCgAY1i13aO/C/Sc0U8o6XGhxASZ7W+");
        // If preInvoke intercepts, show is skipped and the dialog never appears, so popupShowing
        // stays false; the last argument to postInvoke records whether the real call ran.
        if (hook.preInvoke(300000, "android/app/AlertDialog", "show", dialog, noArgs, "void", info).intercept) {
            hook.postInvoke(null, 300000, "android/app/AlertDialog", "show", dialog, noArgs, info, false);
        } else {
            dialog.show();
            hook.postInvoke(null, 300000, "android/app/AlertDialog", "show", dialog, noArgs, info, true);
        }

        // Configure window layout
        Window window = dialog.getWindow();
        // getWindow can return null; in that case the dialog keeps its default size and
        // background.
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.s0);

            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            params.gravity = Gravity.CENTER_HORIZONTAL;

            // Width is 80% of the screen width, at most 360dp
            int widthLimit = PixelSizeUtils.limit(DimensionUtils.dp(360));

            // Worked example: a 1080-pixel-wide screen gives 864, which stands if widthLimit is
            // 1080; a 1600-pixel screen gives 1280, which is cut to 1080.
            int targetWidth = (int) (ScreenSize.getScreenSize()[0] * 0.8);

            if (targetWidth > widthLimit) {
                targetWidth = widthLimit;
            }

            params.width = targetWidth;
            // The edited attributes take effect only once they are written back with
            // setAttributes.
            window.setAttributes(params);
        }
    }

    public GeoBlockDialogTask(Activity activity, View contentView, UniversalPopupApi.PolicyNotice policyNotice) {
        this.activity = activity;
        this.contentView = contentView;
        this.policyNotice = policyNotice;
    }
}
