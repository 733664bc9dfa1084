// Stand-in for ByteDance SmartRouter's context helper: the activity a context is or wraps.
package com.bytedance.router.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextExtensionKt {
    private ContextExtensionKt() {
    }

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
