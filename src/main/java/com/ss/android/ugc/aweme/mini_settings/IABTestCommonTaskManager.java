/*
 * Two notifications: a plain refresh, and a user id change that carries the new id.
 */
package com.ss.android.ugc.aweme.mini_settings;

public interface IABTestCommonTaskManager {
    void refresh();

    void onUidChanged(String uid);
}
