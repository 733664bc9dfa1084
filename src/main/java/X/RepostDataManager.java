/*
 * Keeps per-video repost lists and per-video listener lists in two concurrent maps on one shared
 * instance. insertRepost creates a video's data on first use and can tell that video's listeners,
 * while removeUserRepost edits the list in place. Both methods are synchronized on the instance,
 * so their list edits never interleave. getRepostData returns the stored object itself, so callers
 * see later edits to it.
 */
package X;

import com.ss.android.ugc.aweme.repost.model.AwemeRepostData;
import com.ss.android.ugc.aweme.repost.model.EachRepostStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reposts known for each video, by aweme id, and the listeners of each video's reposts.
 */
public final class RepostDataManager {
    public static final RepostDataManager instance = new RepostDataManager();

    private final Map<String, AwemeRepostData> data = new ConcurrentHashMap<>();
    private final Map<String, List<Listener>> listeners = new ConcurrentHashMap<>();

    private RepostDataManager() {
    }

    /** Told when the reposts of a video change. */
    public interface Listener {
        void onRepostDataChanged(String awemeId, AwemeRepostData data);
    }

    public void registerListener(String awemeId, Listener listener) {
        // ConcurrentHashMap rejects null keys, so a null id is ignored instead of throwing.
        if (awemeId == null) {
            return;
        }
        List<Listener> list = listeners.get(awemeId);
        // If two threads race here, putIfAbsent keeps one list and both threads re-read that list,
        // so neither thread adds to a list that was thrown away.
        if (list == null) {
            listeners.putIfAbsent(awemeId, new CopyOnWriteArrayList<>());
            list = listeners.get(awemeId);
        }
        // Registering the same listener twice leaves it in the list only once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterListener(String awemeId, Listener listener) {
        List<Listener> list = listeners.get(awemeId);
        if (list != null) {
            list.remove(listener);
        }
    }

    public AwemeRepostData getRepostData(String awemeId, String reason) {
        return awemeId == null ? null : data.get(awemeId);
    }

    /** Puts a repost at index (clamped to the list); with notify, the video's listeners are told. */
    public synchronized void insertRepost(String awemeId, EachRepostStruct repost, int index, boolean notify) {
        AwemeRepostData repostData = data.get(awemeId);
        if (repostData == null) {
            repostData = new AwemeRepostData();
            data.put(awemeId, repostData);
        }
        List<EachRepostStruct> list = repostData.allRepostStructDataList;
        if (list == null) {
            list = new ArrayList<>();
            repostData.allRepostStructDataList = list;
        }
        // The index is clamped to the range 0 to size; for example, with 3 reposts, index 10
        // appends at position 3 and index -2 inserts at 0.
        list.add(Math.max(0, Math.min(index, list.size())), repost);
        // Listeners are called on this thread while the instance lock is held.
        if (notify) {
            notifyChanged(awemeId, repostData);
        }
    }

    /** Drops the reposts the given user made of the video. */
    public synchronized void removeUserRepost(String awemeId, String uid) {
        AwemeRepostData repostData = data.get(awemeId);
        if (repostData == null || repostData.allRepostStructDataList == null) {
            return;
        }
        Iterator<EachRepostStruct> it = repostData.allRepostStructDataList.iterator();
        while (it.hasNext()) {
            EachRepostStruct repost = it.next();
            // A null uid, or a repost with no user, removes nothing; unlike insertRepost, this
            // method tells no listener.
            if (repost.user != null && uid != null && uid.equals(repost.user.uid)) {
                it.remove();
            }
        }
    }

    private void notifyChanged(String awemeId, AwemeRepostData repostData) {
        List<Listener> list = listeners.get(awemeId);
        if (list != null) {
            // Iterating a copy-on-write list walks a snapshot, so a listener may unregister during
            // its callback without a ConcurrentModificationException.
            for (Listener listener : list) {
                listener.onRepostDataChanged(awemeId, repostData);
            }
        }
    }
}
