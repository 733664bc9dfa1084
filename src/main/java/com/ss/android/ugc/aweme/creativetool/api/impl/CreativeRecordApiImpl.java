/*
 * Keeps registered callbacks in a thread-safe set with add and remove.
 */
package com.ss.android.ugc.aweme.creativetool.api.impl;

import com.ss.android.ugc.aweme.creativetool.api.CreativeRecordApi;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CreativeRecordApiImpl implements CreativeRecordApi {
    /**
     * Iteration sees a snapshot, so removing a callback mid-loop is allowed; re-adding a callback
     * already present is ignored.
     */
    public final CopyOnWriteArraySet<Object> recordCallbacks = new CopyOnWriteArraySet<>();

    @Override
    public final void addRecordCallback(Object callback) {
        // null is skipped, so unregister(null) finds nothing to remove.
        if (callback != null) {
            recordCallbacks.add(callback);
        }
    }

    @Override
    public final void unregister(Object callback) {
        recordCallbacks.remove(callback);
    }
}
