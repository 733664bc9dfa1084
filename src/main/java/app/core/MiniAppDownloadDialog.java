/*
 * A cancelable dialog with two clickable views whose listeners receive this dialog. show() routes
 * the display through an API hook, then counts each show in a persisted key-value counter and logs
 * it. The listener field holds a DownloadActionListener that is set from outside.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.keva.Keva;
import com.tiktok.lite.go.R;

import X.DownloadRuntime;

import java.util.LinkedHashMap;

public final class MiniAppDownloadDialog extends Dialog {
    public DownloadActionListener listener;

    public MiniAppDownloadDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.aeq);
        TextView dna = (TextView) findViewById(R.id.dna);
        // The text view's listener receives the text view as well as the dialog. The other view's
        // listener receives only the dialog.
        dna.setOnClickListener(new MiniAppTextClickListener(this, dna));
        findViewById(R.id.dlf).setOnClickListener(new MiniAppViewClickListener(this));
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own drawing show in place of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog spans the full width and its height fits the content.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = 81;
            window.setAttributes(attributes);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override // android.app.Dialog
    public final void show() {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcpuv4Z/JSPdoOIO54cvus/CCOMjlMnzCWsy6cdeP2mPA52ftHE8uuqf1b8Wv");
        // When the hook intercepts, super.show is skipped and postInvoke reports false. Otherwise
        // the dialog is shown and postInvoke reports true.
        if (hook.preInvoke(300000, "android/app/Dialog", "show", this, args, "void", info).intercept) {
            hook.postInvoke(null, 300000, "android/app/Dialog", "show", this, args, info, false);
        } else {
            super.show();
            hook.postInvoke(null, 300000, "android/app/Dialog", "show", this, args, info, true);
        }
        LazyValue<Keva> lazyValue = DownloadRuntime.kevaHolder;
        // The count still increments when the hook intercepted the show. For example, a stored 2
        // logs popup_cnt "3", and 3 is stored only after the event is logged.
        int count = ((Keva) lazyValue.getValue()).getInt("gp_guide_dialog_show_count", 0) + 1;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("popup_cnt", String.valueOf(count));
        AppLogV3Logger.logEvent("mini_app_download_popup_show", params);
        ((Keva) lazyValue.getValue()).storeInt("gp_guide_dialog_show_count", count);
    }
}
