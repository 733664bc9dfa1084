/*
 * Lazily fetches the system notification manager once. It uses double-checked locking on a
 * volatile field so every thread sees a fully set reference.
 */
package app.core;

import android.app.NotificationManager;

public final class NotificationManagerHolder {
    public static volatile NotificationManager manager;
    public static final Object lock = new Object();

    public static final NotificationManager getNotificationManager() {
        if (manager == null) {
            synchronized (lock) {
                if (manager == null) {
                    // AppContextManager.application must be set before the first call.
                    manager = (NotificationManager) AppContextManager.application.getSystemService("notification");
                }
            }
        }
        return manager;
    }
}
