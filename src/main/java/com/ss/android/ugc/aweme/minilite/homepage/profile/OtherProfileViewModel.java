package com.ss.android.ugc.aweme.minilite.homepage.profile;

import app.core.CacheType;
import app.core.FetchUserProfileCallable;
import app.core.Instantiable;
import app.core.ListenerList;
import app.core.ProfileUserCallback;
import app.core.TaskResult;
import app.core.ToggleState;
import app.core.UserCacheRegistry;
import app.core.UserId;

import android.util.LruCache;

import com.ss.android.ugc.aweme.minilite.profile.model.User;

import java.util.Iterator;
import java.util.Map;

public final class OtherProfileViewModel extends Instantiable {
    public final ListenerList<User> userLiveData = new ListenerList<>();
    public final ToggleState requestState = new ToggleState();

    /**
     * Shows a cached user at once if one exists; otherwise starts a background profile fetch. A
     * null id does nothing.
     */
    public final void loadUser(UserId id) {
        if (id != null) {
            String s = id.userId;
            l1: {
                if (s != null && s.length() != 0) {
                    User user;
                    // Every cache type is searched under the registry lock, and the first hit
                    // wins. Reaching the end of the iterator leaves the block and falls through to
                    // the network fetch.
                    synchronized (UserCacheRegistry.lock) {
                        Iterator<Map.Entry<CacheType, LruCache<String, User>>> iterator = UserCacheRegistry.caches.entrySet().iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break l1;
                            }
                            user = iterator.next().getValue().get(s);
                        } while (user == null);
                    }
                    // Set outside the lock so listeners never run while the registry lock is held.
                    userLiveData.setValue(user);
                    return;
                }
            }
            // Skips only an empty id while a request is already flagged. A null userId still
            // fetches, because "".equals(null) is false.
            if (id != null && (!requestState.enabled || !"".equals(id.userId))) {
                requestState.enabled = true;
                // The fetch runs on the background executor, and its result is delivered on the UI
                // executor.
                TaskResult.call(new FetchUserProfileCallable<>(this, id), TaskResult.BACKGROUND_EXECUTOR, null).continueWith(new ProfileUserCallback<>(this), TaskResult.UI_EXECUTOR, null);
                return;
            }
        }
    }
}
