package app.core;

/**
 * Holder for settings client instance
 */
public final class ClientHolder2 {

    public static final ClientHolder2 INSTANCE = new ClientHolder2();

    /**
     * Volatile so a newly set client is visible to other threads without locking.
     */
    public volatile SettingsClient client;
}
