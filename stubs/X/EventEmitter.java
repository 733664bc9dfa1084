// Stand-in for the Lynx engine's event emitter (the Lynx engine is not in this build): custom events of a page's
// elements; with no JS runtime they go to the listeners registered here.
package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventEmitter {
    public interface Listener {
        void onCustomEvent(LynxEvent event);
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void sendCustomEvent(LynxEvent event) {
        for (Listener listener : listeners) {
            listener.onCustomEvent(event);
        }
    }
}
