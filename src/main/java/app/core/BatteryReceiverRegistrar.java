/*
 * Runnable that lazily creates the shared BatteryState instance and registers a battery-change
 * broadcast receiver bound to it, using the context from LaunchTracker.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;

public final class BatteryReceiverRegistrar implements Runnable {

    @Override
    public final void run() {
        // Double-checked locking on the class, with a volatile field, so that concurrent runs
        // create one instance.
        if (BatteryState.INSTANCE == null) {
            synchronized (BatteryState.class) {
                if (BatteryState.INSTANCE == null) {
                    BatteryState.INSTANCE = new BatteryState();
                }
            }
        }
        BatteryState.INSTANCE.getClass();
        Context ctx = LaunchTracker.getContext();
        // With no context yet nothing is registered, and a failed registration is swallowed.
        if (ctx != null) {
            try {
                ctx.registerReceiver(
                        new BatteryChangedReceiver(BatteryState.INSTANCE),
                        new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            } catch (Exception ignored) {
            }
        }
    }
}
