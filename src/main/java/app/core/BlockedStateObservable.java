/*
 * Holds a user-blocked flag and a list of integer drop reasons, and sends each update to
 * registered observers as a map under the keys "user_blocked_state" and "drop_reason_list".
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BlockedStateObservable extends Observable {
    public static volatile BlockedStateObservable INSTANCE;
    public volatile boolean userBlocked;
    public final CopyOnWriteArrayList<Integer> dropReasonList;

    public BlockedStateObservable() {
        dropReasonList = new CopyOnWriteArrayList<>();
    }

    public final void updateState(boolean blocked, List<Integer> reasons) {
        userBlocked = blocked;
        dropReasonList.clear();
        dropReasonList.addAll(reasons);
        HashMap state = new HashMap();
        state.put("user_blocked_state", Boolean.valueOf(userBlocked));
        state.put("drop_reason_list", dropReasonList);
        // Observable delivers notifyObservers only after setChanged, so without this line no
        // update would reach observers.
        setChanged();
        notifyObservers(state);
    }
}
