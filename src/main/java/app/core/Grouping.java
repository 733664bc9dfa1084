/*
 * Counts the elements of a KeyedIterable per key into a LinkedHashMap, so keys keep first-seen
 * order. Example: keys a, b, a give {a=2, b=1}.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Ref;

public class Grouping {

    // Counts the elements per key, keeping the order in which keys were first seen
    public static final <T, K> Map<K, Integer> countByKey(KeyedIterable<T, ? extends K> keyedIterable) {
        boolean absent = false;
        LinkedHashMap counts = new LinkedHashMap();
        for (Iterator<T> iterator = keyedIterable.iterator(); iterator.hasNext();) {
            T element = iterator.next();
            K key = keyedIterable.keyOf(element);
            Object counter = counts.get(key);
            Object newCounter;
            // The containsKey check also lets a null key get its own counter.
            if (counter == null && !counts.containsKey(key)) {
                absent = true;
            } else {
                absent = false;
            }
            if (absent)
            {
                // A mutable IntRef lets each later hit increment in place without another put.
                newCounter = new Ref.IntRef();
                counts.put(key, newCounter);
                counter = newCounter;
            }
            ((Ref.IntRef) (counter)).element = ((Ref.IntRef) (counter)).element + 1;
        }

        // Replace the counters with their final values
        Map.Entry entry;
        // The update clause runs setValue after each next(); setValue is not a structural change,
        // so the iteration stays valid while the counters become Integers.
        for (Iterator entries = counts.entrySet().iterator(); entries.hasNext(); entry.setValue(Integer.valueOf(((Ref.IntRef) entry.getValue()).element)))
        {
            entry = (Map.Entry)entries.next();
        }

        return kotlin.jvm.internal.TypeIntrinsics.asMutableMap(counts);
    }
}
