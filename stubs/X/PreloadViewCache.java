// Stand-in for ByteDance Spark's preload view cache: kit views made ahead of their page, by biz tag (e.g.
// "search") and url. No Lynx view is rendered here: a preloaded view keeps only its global props.
package X;

import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreloadViewCache {
    /** The preloaded views of one biz tag, by url. */
    public static final class Handle {
        public final LruCache<String, List<SoftReference<CacheableKitView>>> cache = new LruCache<>(8);
    }

    public static final class PreloadedView implements CacheableKitView {
        public final String url;
        public final Map<String, String> globalProps = new ConcurrentHashMap<>();

        public PreloadedView(String url) {
            this.url = url;
        }

        @Override
        public void updateGlobalPropsByIncrement(Map<String, String> props) {
            globalProps.putAll(props);
        }
    }

    private static final Map<String, Handle> handles = new ConcurrentHashMap<>();
    /** Tasks handed in to be preloaded, with whether to preload them at once. */
    public static final Map<Object, Boolean> tasks = new ConcurrentHashMap<>();

    private PreloadViewCache() {
    }

    public static Handle get(String bizTag) {
        return handles.get(bizTag);
    }

    public static synchronized PreloadedView preload(String url, String bizTag) {
        Handle handle = handles.computeIfAbsent(bizTag, tag -> new Handle());
        List<SoftReference<CacheableKitView>> bucket = handle.cache.get(url);
        if (bucket == null) {
            bucket = new CopyOnWriteArrayList<>();
            handle.cache.put(url, bucket);
        }
        PreloadedView view = new PreloadedView(url);
        bucket.add(new SoftReference<>(view));
        return view;
    }

    public static void put(Object task, boolean preloadNow) {
        tasks.put(task, preloadNow);
    }
}
