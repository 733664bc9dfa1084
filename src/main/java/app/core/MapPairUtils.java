/*
 * Converts a map into a list of key/value Pairs in the order the map's entry set iterates.
 */
package app.core;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class MapPairUtils extends MapUtilsBase {
   public static final <K, V> List<Pair<K, V>> toPairs(Map<? extends K, ? extends V> map) {
      // An empty map, or one whose entry iterator yields nothing, gives the shared EmptyList
      // instead of a new list.
      if (map.size() == 0) {
         return EmptyList.INSTANCE;
      }
      Iterator iterator = map.entrySet().iterator();
      if (!iterator.hasNext()) {
         return EmptyList.INSTANCE;
      }
      Map.Entry first = (Map.Entry) iterator.next();
      // A single entry gives an immutable singleton list; only two or more entries allocate an
      // ArrayList, presized to map.size() so it never grows, e.g. three entries give capacity 3.
      if (!iterator.hasNext()) {
         Object key = first.getKey();
         Object value = first.getValue();
         return Collections.singletonList(new Pair(key, value));
      }
      int size = map.size();
      ArrayList pairs = new ArrayList<>(size);
      Object key = first.getKey();
      Object value = first.getValue();
      pairs.add(new Pair(key, value));

      do {
         Map.Entry entry = (Map.Entry) iterator.next();
         Object entryKey = entry.getKey();
         Object entryValue = entry.getValue();
         pairs.add(new Pair(entryKey, entryValue));
      } while (iterator.hasNext());

      return pairs;
   }
}
