/*
 * Posts the 30-minute reminder only if the app is still in the background when it fires; it
 * schedules nothing further.
 */
package app.core;

// 30-min background reminder runnable
public final class Remind30MinRunnable implements Runnable {
    public static final Remind30MinRunnable INSTANCE = new Remind30MinRunnable();

    @Override
    public final void run() {
        if (ActivityRegistry.isAppBackground) {
            BadgeNotifier.sendBadgeNotification("remind_background_30min");
        }
    }
}
