/*
 * Reads the stored push times back as a list of longs, parsing the comma-joined string that the
 * Keva repo holds.
 */
package app.core;

import com.bytedance.keva.Keva;

import java.util.ArrayList;
import java.util.List;

/**
 * The times (ms) of the local badge pushes sent, kept comma-joined under "push_timestamps" in the
 * push_timestamp_repo Keva repo, oldest first.
 */
public final class PushTimestampStore {
    public static final LazyValue kevaLazy = LazyFactory.lazy(new PushTimestampRepoProvider());

    private PushTimestampStore() {
    }

    public static List<Long> load() {
        // kevaLazy opens the repo on first use; a missing key reads as the empty string.
        String joined = ((Keva) kevaLazy.getValue()).getString("push_timestamps", "");
        List<Long> timestamps = new ArrayList<>();
        for (String part : joined.split(",")) {
            // an empty store splits into one empty part
            if (!part.isEmpty()) {
                // Example: "100,200" gives [100, 200]. A non-numeric part makes Long.parseLong
                // throw out of load.
                timestamps.add(Long.parseLong(part));
            }
        }
        return timestamps;
    }
}
