/*
 * Acts only while the app is in the background: it sends the 3-minute reminder and queues the
 * 30-minute one on the shared handler. In the foreground it does nothing, so the chain stops.
 */
package app.core;

// Background reminder; afterwards schedules the 30-minute reminder
public final class Remind3MinRunnable implements Runnable {
    public static final Remind3MinRunnable INSTANCE = new Remind3MinRunnable();

    @Override
    public final void run() {
        if (ActivityRegistry.isAppBackground) {
            BadgeNotifier.sendBadgeNotification("remind_background_3min");
            BadgeNotifier.handler.postDelayed(BadgeNotifier.remind30MinTask, 1800000L);
        }
    }
}
