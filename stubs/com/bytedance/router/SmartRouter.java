// Stand-in for ByteDance's SmartRouter SDK (URL routing to app pages): routes are opened as
// VIEW intents for the URL, resolved inside this app's package.
package com.bytedance.router;

import android.content.Context;

public final class SmartRouter {
    private SmartRouter() {
    }

    public static SmartRoute buildRoute(Context context, String url) {
        return new SmartRoute(context, url);
    }
}
