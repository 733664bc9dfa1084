// Stand-in for ByteDance push SDK's multi-process settings provider: LBL builds the content URI of one
// setting (key, value type) under the provider's authority; no such provider is declared in this build.
package com.ss.android.pushmanager.setting;

import android.content.Context;
import android.net.Uri;

public final class PushMultiProcessSharedProvider {
    public static Uri LBL(Context context, String key, String type) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".push.SHARE_PROVIDER_AUTHORITY")
                .appendPath(key).appendPath(type).build();
    }
}
