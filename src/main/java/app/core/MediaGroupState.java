/*
 * Tracks per-source readiness for a media group as MediaState entries and decides whether the
 * group counts as ready or complete. syncFrom copies the key, duration, start offset, file path
 * and size limit of each MediaSource in a bundle into the state with the same key, creating states
 * for new keys. It marks the group mixed when its sources carry both type-0 info and info of
 * another type. isAllReady and isComplete then combine each state's isReady with mode and mixed.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MediaGroupState {
    /**
     * With mode 1, isAllReady is satisfied by a minimum count of ready states; isComplete returns
     * false unless mode is 2.
     */
    public int mode;
    /**
     * syncFrom only ever sets this to true; nothing here clears it.
     */
    public boolean mixed;

    public List<MediaState> states;

    /**
     * Returns the first state whose key equals str. It returns null for an empty key, a null list
     * or no match.
     */
    public final MediaState findItem(String str) {
        MediaState result = null;
        if (!TextUtils.isEmpty(str) && this.states != null) {
            Iterator it = this.states.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                MediaState next = (MediaState) it.next();
                if (next.key.equals(str)) {
                    result = next;
                    break;
                }
            }
        }

        return result;
    }

    public final boolean isAllReady() {
        int readyCount = 0;
        boolean all = true;

        if (this.states != null) {
            for (int idx = 0; idx < this.states.size(); idx++) {
                MediaState state = this.states.get(idx);
                // Null entries count as ready, as do states whose isReady is true.
                if (state != null && !state.isReady()) {
                    all = false;
                } else {
                    readyCount++;
                }
            }
        }

        // Example with mode 1 and one ready and one unready state: readyCount is 1, so the result
        // is true when not mixed and false when mixed, which needs 2. With any other mode every
        // entry must be ready, and a null or empty list stays true.
        if (!this.mixed) {
            all = all || (readyCount >= 1 && this.mode == 1);
        } else {
            all = all || (readyCount >= 2 && this.mode == 1);
        }

        return all;
    }

    public final boolean isComplete() {
        boolean all = true;

        // Only mode 2 can report complete. In that mode every non-null state must be ready, and a
        // null or empty list counts as complete.
        if (this.mode == 2) {
            if (this.states != null) {
                for (int idx = 0; idx < this.states.size(); idx++) {
                    MediaState state = this.states.get(idx);
                    if (state != null && !state.isReady()) {
                        all = false;
                        break;
                    }
                }
            }
        } else {
            all = false;
        }

        return all;
    }

    public final void syncFrom(MediaBundle bundle) {
        int count = 0;
        int pointer = 0;

        // The list is created lazily so that findItem has something to search.
        if (this.states == null) {
            this.states = new ArrayList();
        }

        Iterator iterator = bundle.mediaList.iterator();

        while (iterator.hasNext()) {
            MediaSource source = (MediaSource) iterator.next();
            boolean found = true;

            // Matching is by key, so two sources with the same key update one shared state and the
            // later source's values win.
            MediaState state = findItem(source.key);
            if (state == null) {
                state = new MediaState();
                found = false;
            }

            state.key = source.key;
            state.duration = source.duration;
            long startOffset = source.startOffset;

            if (state.timePoints == null) {
                state.timePoints = new ArrayList();
            }

            // Only the first time point is overwritten with the source's start offset. Later
            // points are kept, and isReady reads the last one.
            if (state.timePoints.size() == 0) {
                state.timePoints.add(new TimePoint());
            }

            ((TimePoint) state.timePoints.get(0)).position = startOffset;
            state.filePath = source.filePath;
            state.limitSize = source.limitSize;

            // Sources without info count toward neither type.
            if (source.info != null) {
                if (source.info.getType() == 0) {
                    pointer++;
                } else {
                    count++;
                }

            }

            if (!found) {
                this.states.add(state);
            }

        }

        // mixed needs at least one type-0 source and one of another type; for example, two type-0
        // sources and no others leave mixed unchanged.
        if (count <= 0 || pointer <= 0) {
            return;
        }

        this.mixed = true;
    }
}
