/*
 * Maps string keys to integer codes, returning -1 when StringUtils.isEmpty accepts the key or
 * codes lacks it; this class never reads aliases.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class KeyIndex {
    public final HashMap<String, Integer> codes = new HashMap<>();
    public final Map<String, String> aliases = new HashMap<>();

    public final int getId(String key) {
        if (StringUtils.isEmpty(key)) {
            return -1;
        }

        if (codes.containsKey(key)) {
            return codes.get(key);
        }

        return -1;
    }
}
