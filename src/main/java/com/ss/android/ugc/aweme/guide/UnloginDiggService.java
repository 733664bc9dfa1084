/*
 * Keeps the ids of videos liked while logged out in one copy-on-write list that every caller
 * shares.
 */
package com.ss.android.ugc.aweme.guide;

import com.ss.android.ugc.aweme.IUnloginDiggService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnloginDiggService implements IUnloginDiggService {
    // Ids of the videos liked while logged out.
    public final List<String> diggList = new CopyOnWriteArrayList<>();

    @Override
    public final List<String> getUnloginDiggList() {
        // Returns the live list itself, so changes made through it show up in this service.
        return diggList;
    }

    @Override
    public final boolean isUnloginDiggEnabled() {
        // Enabled exactly when at least one id has been recorded.
        return !diggList.isEmpty();
    }
}
