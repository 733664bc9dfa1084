/*
 * Declares the push contract: setup from a context, and handling a tapped push given its intent
 * and URI.
 */
package com.ss.android.ugc.aweme.minilite.remotepush;

import android.content.Context;
import android.net.Uri;

import com.ss.android.ugc.aweme.main.IntentWrapper;

public interface IPushApi {
    void handlePushClick(boolean enableSdk, IntentWrapper intentWrapper, Uri pushUri);

    void init(Context context);
}
