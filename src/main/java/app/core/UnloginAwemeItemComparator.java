package app.core;

import kotlin.comparisons.ComparisonsKt;

import com.ss.android.ugc.aweme.unlogin.model.UnloginAwemeItem;

import java.util.Comparator;

/**
 * Sorts UnloginAwemeItem objects newest first by comparing the second item's timestamp against the
 * first's; other types cause ClassCastException.
 */
public final class UnloginAwemeItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((UnloginAwemeItem) second).timestamp, ((UnloginAwemeItem) first).timestamp);
    }
}
