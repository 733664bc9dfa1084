/*
 * get lazily builds one shared instance, which loads the saved entries from the search_comment_top
 * repo when it is constructed. Each entry is kept whole in blockedEntries, and the id before its
 * first comma goes into blockedIds for quick lookup by video id.
 */
package X;

import com.bytedance.keva.Keva;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The videos whose comment-top search word the user hid. Each hidden video is kept as an
 * "aid,day" entry in the storage repo, so the ids survive a restart.
 */
public final class SearchBlockManager {
    /**
     * volatile lets the double-checked lock in get publish a fully built instance.
     */
    private static volatile SearchBlockManager instance;

    public final Keva storage = Keva.getRepo("search_comment_top");
    public final String storageKey = "blocked_aweme_ids";
    /**
     * The current day as yyyyMMdd, fixed when the instance is built; Locale.US keeps the digits
     * ASCII.
     */
    public final String suffix = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    public final Set<String> blockedEntries = new CopyOnWriteArraySet<>();
    public final Set<String> blockedIds = new CopyOnWriteArraySet<>();

    private SearchBlockManager() {
        // A missing key gives null here, which leaves both sets empty.
        Set<String> saved = storage.getStringSet(storageKey, null);
        if (saved != null) {
            for (String entry : saved) {
                blockedEntries.add(entry);
                int comma = entry.indexOf(',');
                // Example: the entry 123,d1 adds id 123; an entry with no comma is taken whole as
                // the id.
                blockedIds.add(comma < 0 ? entry : entry.substring(0, comma));
            }
        }
    }

    public static SearchBlockManager get() {
        if (instance == null) {
            synchronized (SearchBlockManager.class) {
                if (instance == null) {
                    instance = new SearchBlockManager();
                }
            }
        }
        return instance;
    }
}
