// Stand-in for the RASP engine's callback list (the engine has no source here): the callbacks told of the RASP
// findings, one list shared by the engine's reporter, hooks and detector.
package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackList {
    public final List<RaspCallback> callbacks = new CopyOnWriteArrayList<>();

    public CallbackList(int flags) {
    }
}
