// Stand-in for the Lynx engine's props map: the props (name -> value) the engine hands a node's prop setter in one update.
package X;

import java.util.HashMap;
import java.util.Map;

public class PropsMap {
    public final Map<String, Object> values = new HashMap<>();

    public DynamicValue getDynamic(String name) {
        return new DynamicValue(values.get(name));
    }

    /** The prop as an int; the default when it is missing or not a number. */
    public int getInt(String name, int defaultValue) {
        Object value = values.get(name);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
