/*
 * Projects a map of maps onto a set of inner keys: each outer key maps to an unmodifiable set of
 * the inner values whose keys appear in the given collection.
 */
package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapFilter {
	public final Map map;

	public MapFilter(Map map) {
		this.map = map;
	}

	public final Map filterKeys(Collection keys) {
		HashMap hashMap = new HashMap();
		Iterator it = this.map.keySet().iterator();
		while(it.hasNext()) {
			Object next = it.next();
			Set values;
			if(!this.map.containsKey(next)) {
				values = Collections.emptySet();
			} else {
				HashSet matching = new HashSet();
				// Each outer value must be a Map; e.g. {a={x=1, y=2}} with keys [x] yields
				// {a=[1]}, and equal values collapse into one.
				for(Map.Entry entry : (Set<Map.Entry>) ((Map) this.map.get(next)).entrySet()) {
					if(keys.contains(entry.getKey())) {
						matching.add(entry.getValue());
					}
				}
				values = Collections.unmodifiableSet(matching);
			}
			hashMap.put(next, values);
		}
		return hashMap;
	}
}
