// Stand-in for the Lynx engine's event (the Lynx engine is not in this build): the element's sign, the event name and
// its detail values.
package X;

import java.util.LinkedHashMap;
import java.util.Map;

public class LynxEvent {
    public final int sign;
    public final String name;
    public final Map<String, Object> detail = new LinkedHashMap<>();

    public LynxEvent(int sign, String name) {
        this.sign = sign;
        this.name = name;
    }

    public void addDetail(Object value, String key) {
        detail.put(key, value);
    }
}
