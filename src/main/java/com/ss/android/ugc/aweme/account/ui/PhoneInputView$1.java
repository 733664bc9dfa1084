/*
 * Opens the country list screen on click by starting an activity from the stored context, wrapped
 * in a route report and a pre and post hook that can block the start.
 */
package com.ss.android.ugc.aweme.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.router.monitor.RouterPageMonitor;
import com.ss.android.ugc.aweme.account.login.ui.MusCountryListActivity;

public final class PhoneInputView$1 implements View.OnClickListener {
    public Context context;

    public PhoneInputView$1(Context context) {
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        Context context2 = this.context;
        Intent intent = new Intent(context2, MusCountryListActivity.class);
        // The router monitor is told about the start before the hook decides whether it may go
        // ahead.
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityOpReached(context, intent, "Context_startActivity_1");
        HeliosApiHook h = new HeliosApiHook();
        // The same argument array goes to every hook call, so each one sees the same intent.
        Object[] array = {intent};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/content/Intent;)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOurYJDb0ibEEPc8mg1lzKZOiI8jBZG7W24=");
        // When preInvoke reports an intercept, the activity is never started; postInvoke runs in
        // both cases, and its last argument is true only when startActivity actually ran.
        if (!h.preInvoke(11090, "android/content/Context", "startActivity", context, array, "void", extraInfo).intercept) {
            context.startActivity(intent);
            h.postInvoke(null, 11090, "android/content/Context", "startActivity", context, array, extraInfo, true);
            return;
        }
        h.postInvoke(null, 11090, "android/content/Context", "startActivity", context, array, extraInfo, false);
    }
}
