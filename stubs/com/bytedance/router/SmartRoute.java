// Stand-in for ByteDance's SmartRouter SDK: one route being built, opened as a VIEW intent
// for its URL inside this app's package.
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SmartRoute {
    public final Context context;
    public final String url;
    public final Intent mExtraParams = new Intent();

    public SmartRoute(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Starts the page registered for the URL; false when no page of this app handles it.
     */
    public boolean open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        intent.putExtras(mExtraParams);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
