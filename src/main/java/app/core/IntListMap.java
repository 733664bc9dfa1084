/*
 * Holds a map from integer to integer list; the constructor presets key 2 mapped to a list
 * containing 3.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IntListMap {
    public final Map<Integer, List<Integer>> integerListMap;

    public IntListMap() {
        new DebugStateHolder();
        HashMap<Integer, List<Integer>> hashMap = new HashMap<>();
        new HashMap<>();
        this.integerListMap = hashMap;
        Integer key = Integer.valueOf(2);
        List<Integer> asList = Arrays.asList(3);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, so the stored
        // list can still grow.
        hashMap.put(key, new ArrayList<>(asList));
    }
}
