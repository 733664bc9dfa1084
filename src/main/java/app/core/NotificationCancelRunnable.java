/*
 * Cancels the system notification with id 10436 the first time any instance runs in this process.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationCancelRunnable implements Runnable {
    public final ConnectingState state;

    public NotificationCancelRunnable(ConnectingState state) {
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.state.context;
        // Cancel the availability notification only once per process
        if (!PackageQueries.checkStarted.getAndSet(true)) {
            // A SecurityException from the notification service is swallowed. The flag stays set,
            // so no later run retries.
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                // getSystemService may return null, and then nothing is cancelled.
                if (notificationManager != null) {
                    notificationManager.cancel(10436);
                }
            } catch (SecurityException e) {
            }
        }
    }
}
