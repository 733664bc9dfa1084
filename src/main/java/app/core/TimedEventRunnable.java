/*
 * When run, logs a FeedRecord through EventLogger2 with the current time in milliseconds, the
 * stored time, the stored flag and the holder's name.
 */
package app.core;

public final class TimedEventRunnable implements Runnable {
    public final boolean flag;
    public final long time;
    public final AccountHolder holder;

    public TimedEventRunnable(AccountHolder holder, boolean z, long j) {
        this.holder = holder;
        this.flag = z;
        this.time = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The holder's name is read when the runnable runs, not when it is built.
        EventLogger2.INSTANCE.log(new FeedRecord(System.currentTimeMillis(), this.time, this.flag, this.holder.name));
    }
}
