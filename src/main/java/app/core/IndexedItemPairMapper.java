/*
 * Maps an indexed AidCandidate either to a Triple of its aid, creation time and original index, or
 * to null when the candidate is skipped.
 */
package app.core;

import kotlin.Triple;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedItemPairMapper extends Lambda implements Function1 {
    public final long maxCount;
    public final long sinceTime;

    public IndexedItemPairMapper(long j, long j2) {
        super(1);
        this.sinceTime = j;
        this.maxCount = j2;
    }

    @Override
    public final Object invoke(Object obj) {
        AidStat aidStat;
        IndexedValue indexedValue = (IndexedValue) obj;
        AidCandidate aidCandidate = (AidCandidate) indexedValue.getValue();
        Object obj2 = null;
        String str = aidCandidate.aid;
        // The candidate is kept only when its aid is non-empty, getStatsSince returns non-null
        // stats, and stats.count is below maxCount. Because the checks short-circuit, an empty aid
        // never reaches the stats lookup. For example, with maxCount 3, a count of 2 keeps the
        // candidate and a count of 3 drops it.
        if (!(str == null || str.length() <= 0 || (aidStat = AidStatsRepo.getStatsSince(aidCandidate.createTimeSeconds, this.sinceTime)) == null || Long.compare(aidStat.count, this.maxCount) >= 0)) {
            obj2 = new Triple(str, aidCandidate.createTimeSeconds, indexedValue.getIndex());
        }
        return obj2;
    }
}
