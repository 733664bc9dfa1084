/*
 * Delayed network task that clears its owner's probing flag, then requests TNC config with the
 * stored source.
 */
package app.core;

public final class ProbeDelayTask extends NetworkDelayedTask {
    public final ProcessSwitch owner;
    public final CacheSource command;

    public ProbeDelayTask(ProcessSwitch owner, long delay, CacheSource command) {
        super(delay, 0);
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void run() {
        // Clearing first lets requestProbe accept new requests again.
        owner.probing.set(false);
        TncConfigUpdater.getInstance().requestConfig(false, command);
    }
}
