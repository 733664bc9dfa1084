package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Grouping {

    // Counts the elements per key, keeping the order in which keys were first seen
    public static final <T, K> Map<K, Integer> countByKey(KeyedIterable<T, ? extends K> keyedIterable) {
        boolean flag = false;
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        for (Iterator<T> iterator = keyedIterable.iterator(); iterator.hasNext();) {
            T obj1 = iterator.next();
            K obj2 = keyedIterable.keyOf(obj1);
            Object obj3 = linkedhashmap.get(obj2);
            Object obj4;
            // containsKey separates an absent key from one mapped to null. LinkedHashMap also
            // allows a null key.
            if (obj3 == null && !linkedhashmap.containsKey(obj2)) {
                flag = true;
            } else {
                flag = false;
            }
            if (flag)
            {
                obj4 = new IntBox();
                linkedhashmap.put(obj2, obj4);
                obj3 = obj4;
            }
            ((IntBox) (obj3)).element = ((IntBox) (obj3)).element + 1;
        }

        // Replace the counters with their final values
        Map.Entry entry;
        // setValue runs after each next(), so every box becomes an Integer. An empty input yields
        // an empty map.
        for (Iterator iterator1 = linkedhashmap.entrySet().iterator(); iterator1.hasNext(); entry.setValue(Integer.valueOf(((IntBox) entry.getValue()).element)))
        {
            entry = (Map.Entry)iterator1.next();
        }

        return kotlin.jvm.internal.TypeIntrinsics.asMutableMap(linkedhashmap);
    }
}
