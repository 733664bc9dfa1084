// Stand-in for ByteDance xbridge's method callback: the bridge engine hands it to a bridge method, which answers the page through it.
package X;

import java.util.Map;

public interface ResultCallback {
    void invoke(Map<String, Object> result);
}
