/*
 * Shows a storage prompt screen with no open or close animation. When
 * MiniDynamicFeatureManager.L.L() is true, it marks app loading finished, forwards its launching
 * intent to another storage activity looked up by class name, and closes itself. Otherwise it
 * shows a themed dialog whose buttons and dismissal are handled by ClearStorageOnClickListener,
 * NegativeClickListener and DismissListener. Both the activity launch and the dialog show go
 * through a HeliosApiHook preInvoke/postInvoke pair, and preInvoke can intercept the call so that
 * it is skipped.
 */
package com.talnenia.musically.go.storage;

import app.core.AppLoadingState;
import app.core.ClearStorageOnClickListener;
import app.core.NegativeClickListener;
import X.DismissListener;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.google.android.play.core.splitcompat.MiniDynamicFeatureManager;
import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.tiktok.lite.go.R;

public final class EmptyStorageActivity extends AppCompatActivity {
    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, matching the enter transition
        // suppressed in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        super.onBackPressed();
        // Routes through the finish() override above, so leaving by the back key also skips the
        // exit animation.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(0, 0);
        System.out.println("MiniLite EmptyStorageActivity onCreate");
        if (MiniDynamicFeatureManager.L.L()) {
            // App state is initialized before the target activity is started, unless it reports
            // it is already done.
            if (!AppLoadingState.instance.loadingFinished) {
                AppLoadingState.instance.onLoadingFinished();
            }
            // Forward the original intent to the full storage activity
            try {
                // The target class is resolved by name at runtime; if it is absent, the
                // ClassNotFoundException is caught below and the activity still finishes.
                Class targetClass = Class.forName("com.ss.android.ugc.aweme.storage.EmptyStorageActivity");
                IntentWrapper wrapper = new IntentWrapper(getIntent());
                // setClass points the wrapped launching intent at the class found above, so the
                // launch goes there instead of back to this activity.
                wrapper.setClass(this, targetClass);
                HeliosApiHook hook = new HeliosApiHook();
                Object[] args = {wrapper};
                ExtraInfo info = new ExtraInfo(false, "(Landroid/content/Intent;)V",
                        "dzBzEhgyVsbVVFggVQLKaysP5kKHCx9ZR+7C4TsOIOEHfSELGkoEb6ZoR5FOCc4PidgiMpO7wmo=");
                // If preInvoke reports intercept, startActivity is skipped and postInvoke receives
                // false; otherwise the launch runs and postInvoke receives true.
                if (hook.preInvoke(11098, "com/talnenia/musically/go/storage/EmptyStorageActivity", "startActivity",
                        this, args, "void", info).intercept) {
                    hook.postInvoke(null, 11098, "com/talnenia/musically/go/storage/EmptyStorageActivity",
                            "startActivity", this, args, info, false);
                } else {
                    startActivity(wrapper);
                    hook.postInvoke(null, 11098, "com/talnenia/musically/go/storage/EmptyStorageActivity",
                            "startActivity", this, args, info, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached whether or not the launch succeeded, so in this branch the activity closes
            // instead of showing the dialog.
            finish();
            return;
        }
        int buttonColor;
        // On API 31 (Android 12) and later the buttons use the system accent color; older versions
        // fall back to R.color.su.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            buttonColor = android.R.color.system_accent1_500;
        } else {
            buttonColor = R.color.su;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.a0w);
        builder.setTitle(R.string.hc9);
        builder.setMessage(R.string.hc8);
        // Cancelable, so the back key can close the dialog, which then reaches the
        // DismissListener.
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.hc6, new ClearStorageOnClickListener(this));
        builder.setNegativeButton(R.string.hc7, new NegativeClickListener(this));
        builder.setOnDismissListener(new DismissListener(this));
        AlertDialog dialog = builder.create();
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()V",
                "dzBzEhgyVsbVVFggVQLKaysP5kKHCx9ZR+7C4TsOIOEHfSELGkoEb6ZoR5FOCc4PidgiMpO7wmo=");
        // Uses the same intercept protocol as the launch above: when intercepted, show() is not
        // called, but postInvoke still runs with false.
        if (hook.preInvoke(300000, "androidx/appcompat/app/AlertDialog", "show", dialog, args, "void", info).intercept) {
            hook.postInvoke(null, 300000, "androidx/appcompat/app/AlertDialog", "show", dialog, args, info, false);
        } else {
            dialog.show();
            hook.postInvoke(null, 300000, "androidx/appcompat/app/AlertDialog", "show", dialog, args, info, true);
        }
        // The message view is looked up after show(); it may be absent, hence the null check
        // before recoloring.
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTextColor(ContextCompat.getColor(this, R.color.su));
        }
        // Both buttons get the version-dependent color chosen above, while the message text always
        // uses R.color.su.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, buttonColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, buttonColor));
    }
}
