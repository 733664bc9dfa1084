/*
 * Starts media selection by first checking permission to read video and images.
 */
package com.ss.android.ugc.aweme.creativetool.media;

import app.layout.MediaApi;
import app.layout.MediaApiBase;
import app.layout.MediaCallback;
import app.layout.MediaChooseConfig;
import app.layout.MediaPermissionCallback;

import android.app.Activity;

public final class DefaultMediaApi extends MediaApiBase implements MediaApi {
    @Override
    public void selectMedia(Activity activity, MediaChooseConfig config, MediaCallback callback) {
        // The permission callback carries the config, the caller's callback, this API and the
        // activity so it can continue the selection.
        checkReadVideoAndImagePermission(activity, new MediaPermissionCallback(config, callback, this, activity));
    }
}
