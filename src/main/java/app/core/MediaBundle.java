/*
 * Groups media sources under one named bundle with its playback settings and keeps the sources in
 * a list that is searched by key. getOrCreateMedia returns the source already holding a key, or
 * appends a new one, so lookups through findMedia reach it afterwards. The list is a
 * CopyOnWriteArrayList, so iteration works on a snapshot while other threads append.
 */
package app.core;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaBundle {
    public final List<MediaSource> mediaList = new CopyOnWriteArrayList();
    public String name;
    public MediaStreamInfo streamType;

    public String filePath;
    public String playKey;
    public int index;
    public Resolution status;
    public BitrateSelector selector;
    public String url;
    public long id;
    public MediaCacheRule cacheRule;
    public int taskScene;
    public String drmToken;
    public int priority;
    public boolean preloaded;
    public String extra;

    public MediaBundle() {
        // New bundles start with Resolution.Undefine, index -1 and an empty extra string; all
        // other fields keep Java defaults.
        this.status = Resolution.Undefine;
        this.index = -1;
        this.extra = "";
    }

    /**
     * Linear scan that compares each source's key with equals and returns the first match. It
     * returns null for an empty list or when no key matches.
     */
    public final MediaSource findMedia(String str) {
        MediaSource existing;
        if (this.mediaList.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= this.mediaList.size()) {
                    existing = null;
                    break;
                } else if (((MediaSource) this.mediaList.get(i)).key.equals(str)) {
                    existing = (MediaSource) this.mediaList.get(i);
                    break;
                } else {
                    i++;
                }
            }
        } else {
            existing = null;
        }

        return existing;
    }

    public final MediaSource getOrCreateMedia(String str) {
        // A null or empty key returns null and adds nothing.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        MediaSource existing = findMedia(str);
        if (existing != null) {
            return existing;
        }

        existing = new MediaSource();
        existing.key = str;
        this.mediaList.add(existing);

        return existing;
    }
}
