// Stand-in for the TTP region SDK's user-region manager (no region server here): holds the user's region and its
// source once one is reported, and the observers to tell.
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserRegionManager {
    private static final UserRegionManager INSTANCE = new UserRegionManager();
    public static volatile String region;
    public static volatile String regionSource;
    public final List<UserRegionObserver> observers = new CopyOnWriteArrayList<>();

    public static UserRegionManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(UserRegionObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
