/*
 * Declares two calls: attach ties the service to an Activity and release frees it.
 */
package com.ss.android.ugc.aweme.spark.api;

import android.app.Activity;

public interface IHeadlessService {
    void attach(Activity activity);

    void release();
}
