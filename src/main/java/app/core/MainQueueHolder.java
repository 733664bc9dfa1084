/*
 * One shared PlayerEventQueue bound to the main Looper, created when the class loads.
 */
package app.core;

import android.os.Looper;

public final class MainQueueHolder {
    public static final PlayerEventQueue mainQueue = new PlayerEventQueue(Looper.getMainLooper());
}
