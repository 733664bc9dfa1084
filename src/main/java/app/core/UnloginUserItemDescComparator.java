/*
 * Orders UnloginUserItem objects by descending timestamp, because the second argument's timestamp
 * is compared against the first's; other types throw ClassCastException.
 */
package app.core;

import kotlin.comparisons.ComparisonsKt;

import com.ss.android.ugc.aweme.unlogin.model.UnloginUserItem;

import java.util.Comparator;

public final class UnloginUserItemDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((UnloginUserItem) second).timestamp, ((UnloginUserItem) first).timestamp);
    }
}
