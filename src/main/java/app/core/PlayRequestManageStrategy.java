/*
 * Tracks play lists per scene and the current playing position in a shared PlayListManager.
 * StrategyScene_SET_PLAY_LIST stores a list under the current scene key and makes it current. When
 * the new list extends the old one, meaning it is longer and has the same first key, the added
 * items are recorded. Every video in the list is enqueued on PlayRequestQueue. SimKitPlayer_PLAY
 * shifts the current video to previous and finds its index in the current list. If it is not
 * found, the other stored lists are searched from last to first.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class PlayRequestManageStrategy extends PlayerStrategy2 {

    /**
     * Single manager shared by both events and handed to the strategy context.
     */
    public final PlayListManager playListManager = new PlayListManager();

    public PlayRequestManageStrategy(StrategyContext strategyContext) {
        super(strategyContext);
        // Makes the same manager reachable through the strategy context.
        strategyContext.playListManager = this.playListManager;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getStrategyName() {
        return "PlayRequestManageStrategy";
    }

    @Override
    public final List<String> getSubscribedEvents() {
        return Arrays.asList(
                "SimKitPlayer_PLAY",
                "StrategyScene_SET_PLAY_LIST"
        );
    }

    @Override
    public final void onEvent(Object obj, String event) {
        switch (event) {
            case "StrategyScene_SET_PLAY_LIST":
                List<PlayerVideoInfo> videoList = (List) obj;
                PlayListManager manager = this.playListManager;
                String key = Adapters.instance.sceneKey;
                // An empty scene key or an empty or null list skips the list bookkeeping, but any
                // non-null list is still enqueued below.
                if (!TextUtils.isEmpty(key) && videoList != null && videoList.size() != 0) {

                    // Counts as an extension only when the new list is longer and both start with
                    // the same key; e.g. old [A, B] and new [A, B, C, D] give newItems [C, D],
                    // while a new list starting with X, or one of equal length, does not.
                    boolean hasOldItems = true;
                    List<PlayerVideoInfo> oldList = manager.getCurrentList();
                    if (videoList.size() == 0 || oldList.size() == 0
                            || videoList.size() <= oldList.size()
                            || !TextUtils.equals(videoList.get(0).getKey(), oldList.get(0).getKey())) {
                        hasOldItems = false;
                    }
                    if (hasOldItems) {
                        manager.newItems.clear();
                        manager.newItems.addAll(videoList);
                        // removeAll drops items equal to any old item, so newItems holds only the
                        // additions.
                        manager.newItems.removeAll(oldList);
                    }
                    // listChanged is true only in the extension case.
                    manager.listChanged = hasOldItems;
                    // A new scene key gets an empty list before currentKey switches to it; the
                    // current list is then replaced by the new contents.
                    if (manager.playListMap.get(key) == null) {
                        manager.playListMap.put(key, new ArrayList<>());
                    }
                    manager.currentKey = key;
                    manager.getCurrentList().clear();
                    manager.getCurrentList().addAll(videoList);
                }
                PlayRequestQueue playRequestQueue = PlayRequestQueue.INS;
                if (videoList != null) {
                    // Every video is enqueued in list order.
                    for (PlayerVideoInfo videoInfo : videoList) {
                        playRequestQueue.enqueue(videoInfo);
                    }
                    return;
                }
                return;
            case "SimKitPlayer_PLAY":
                PlayerVideoInfo videoInfo2 = (PlayerVideoInfo) obj;
                PlayListManager manager2 = this.playListManager;
                // Previous video is saved before the current one is overwritten.
                manager2.previousVideo = manager2.currentVideo;
                manager2.currentVideo = videoInfo2;
                System.currentTimeMillis();
                // indexOf gives -1 when the video is not in the current list, which triggers the
                // search below.
                manager2.index = manager2.indexOf(manager2.currentVideo, manager2.getCurrentList());
                if (manager2.index == -1) {
                    // Entries are copied so they can be walked backwards; the first list found
                    // containing the video becomes current along with its index, and if none has
                    // it, index stays -1 and currentKey is unchanged.
                    ArrayList<Map.Entry<String, List<PlayerVideoInfo>>> arrayList = new ArrayList<>();
                    arrayList.addAll(manager2.playListMap.entrySet());
                    // Starting the iterator at the map size puts the cursor after the last entry,
                    // so hasPrevious and previous walk from last to first.
                    ListIterator<Map.Entry<String, List<PlayerVideoInfo>>> listIterator = arrayList.listIterator(manager2.playListMap.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            break;
                        }
                        Map.Entry<String, List<PlayerVideoInfo>> previous = listIterator.previous();
                        int indexOf = manager2.indexOf(manager2.currentVideo, previous.getValue());
                        if (indexOf > -1) {
                            manager2.currentKey = previous.getKey();
                            manager2.index = indexOf;
                            break;
                        }
                    }
                }
                System.currentTimeMillis();
                return;
        }
    }
}
