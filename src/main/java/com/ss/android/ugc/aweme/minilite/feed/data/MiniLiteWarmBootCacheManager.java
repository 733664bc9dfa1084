/*
 * Keeps one process-wide snapshot of a serialized feed list in atomic references, together with
 * hit, miss and write counters. writeSnapshot serializes the list with Gson, normalizes the text
 * through a JSONArray, and stores it along with a comma-joined string of up to 20 aid values.
 * consumeSnapshot hands the JSON out once and clears it, while readSnapshotIfPresent only peeks.
 * debugStats reports the counters.
 */
package com.ss.android.ugc.aweme.minilite.feed.data;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.utils.GsonHolder;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

import org.json.JSONArray;
import org.json.JSONException;

import app.core.AwemeAidGetter;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class MiniLiteWarmBootCacheManager {

    public static final MiniLiteWarmBootCacheManager INSTANCE = new MiniLiteWarmBootCacheManager();

    /**
     * JSON array text from the latest write. It is null before any write and after a consume or
     * clear.
     */
    public static final AtomicReference<String> snapshotJsonRef = new AtomicReference<>(null);
    /**
     * Aid string from the same write. It is set after the JSON, so a reader between the two sets
     * sees the new JSON with the earlier aid string.
     */
    public static final AtomicReference<String> snapshotAidRef = new AtomicReference<>(null);

    /**
     * Counts only writes that stored both values.
     */
    public static final AtomicLong writeCount = new AtomicLong(0L);
    public static final AtomicLong readHitCount = new AtomicLong(0L);
    public static final AtomicLong readMissCount = new AtomicLong(0L);

    /**
     * Drops both values without touching any counter.
     */
    public static final void consumeAndClear() {
        snapshotAidRef.set(null);
        snapshotJsonRef.set(null);
    }

    /**
     * getAndSet ensures that each stored snapshot is returned to at most one caller, even under
     * concurrency. An empty string counts as a miss and is still cleared.
     */
    public static final String consumeSnapshot() {
        snapshotAidRef.getAndSet(null);
        String snapshot = snapshotJsonRef.getAndSet(null);
        if (snapshot != null && snapshot.length() != 0) {
            readHitCount.incrementAndGet();
            return snapshot;
        } else {
            readMissCount.incrementAndGet();
            return null;
        }
    }

    public static final String debugStats() {
        return "writeCount=" + writeCount.get() + ", readHit=" + readHitCount.get() + ", readMiss="
                + readMissCount.get();
    }


    /**
     * Leaves both values in place, so each repeated call counts as another hit.
     */
    public static final String readSnapshotIfPresent() {
        String snapshot = snapshotJsonRef.get();

        if (snapshot != null && snapshot.length() != 0) {
            readHitCount.incrementAndGet();
            snapshotAidRef.get();
            return snapshot;
        } else {
            readMissCount.incrementAndGet();
            return null;
        }
    }


    public static final void writeSnapshot(List<? extends Aweme> awemeList) {
        // A null or empty list keeps the previous snapshot and counts nothing.
        if (awemeList == null || awemeList.isEmpty()) {
            return;
        }

        try {
            String awemeListRaw = GsonHolder.getInstance().getGson().toJson(awemeList);
            // If the Gson output is not a JSON array, JSONException is thrown before anything is
            // stored, and it leaves the method unchecked through sneakyThrow.
            JSONArray jsonArray = new JSONArray(awemeListRaw);
            String boundSnapshotPayload = jsonArray.toString();

            snapshotJsonRef.set(boundSnapshotPayload);

            // Joins up to 20 aid values with commas.
            Sequence awemeAids = SequencesKt.take(SequencesKt.map(CollectionsKt.asSequence(awemeList), new AwemeAidGetter()), 20);
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int count = 0;
            // For a list of 25 items, the result is the first 20 aids, such as "a1,a2,…,a20".
            // count above 1 puts a comma before every element except the first.
            for (Iterator iterator = awemeAids.iterator(); iterator.hasNext();) {
                Object aid = iterator.next();
                if (++count > 1) {
                    builder.append(",");
                }
                // Appends each aid as text, with no transform function.
                StringsKt.appendElement(builder, aid, null);
            }
            builder.append("");
            String awemesaidraw = builder.toString();

            snapshotAidRef.set(awemesaidraw);
            writeCount.incrementAndGet();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
