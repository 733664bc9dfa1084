/*
 * Loads a user profile into userLiveData. It first looks up the id across every LRU cache in
 * UserCacheRegistry and publishes a hit at once. On a miss it starts a background fetch, and
 * ProfileUserCallback then handles the result on the UI thread. The cache scan is skipped for a
 * null or empty userId. requestState.enabled is set each time a fetch starts.
 */
package com.ss.android.ugc.aweme.minilite.homepage.profile;

import app.core.CacheType;
import app.core.FetchUserProfileCallable;
import app.core.ListenerList;
import app.core.ProfileUserCallback;
import app.core.ToggleState;
import app.core.UserCacheRegistry;
import app.core.UserId;

import android.util.LruCache;

import androidx.lifecycle.ViewModel;

import com.ss.android.ugc.aweme.minilite.profile.model.User;

import java.util.Iterator;
import java.util.Map;

import bolts.Task;

public final class OtherProfileViewModel extends ViewModel {
    public final ListenerList<User> userLiveData = new ListenerList<>();
    public final ToggleState requestState = new ToggleState();

    public final void loadUser(UserId id) {
        if (id != null) {
            String userId = id.userId;
            cacheLookup: {
                if (userId != null && userId.length() != 0) {
                    User user;
                    // The registry lock is held for the whole scan. The first cache that holds the
                    // id wins, in the map's iteration order. If no cache has it, the code breaks
                    // out of cacheLookup to the network path.
                    synchronized (UserCacheRegistry.lock) {
                        Iterator<Map.Entry<CacheType, LruCache<String, User>>> iterator = UserCacheRegistry.caches.entrySet().iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break cacheLookup;
                            }
                            user = iterator.next().getValue().get(userId);
                        } while (user == null);
                    }
                    userLiveData.setValue(user);
                    return;
                }
            }
            // Only an empty-string userId is turned away, and only while requestState is already
            // enabled. A null userId or any cache miss still starts a fetch; for example, a null
            // userId with enabled set gives "".equals(null) as false, so the fetch goes ahead.
            if (id != null && (!requestState.enabled || !"".equals(id.userId))) {
                requestState.enabled = true;
                // FetchUserProfileCallable runs on the Bolts background executor, and
                // ProfileUserCallback continues on the UI-thread executor. Both get this view
                // model, and no cancellation token is passed.
                Task.call(new FetchUserProfileCallable<>(this, id), Task.BACKGROUND_EXECUTOR, null).continueWith(new ProfileUserCallback<>(this), Task.UI_THREAD_EXECUTOR, null);
                return;
            }
        }
    }
}
