package app.core;

public final class StringEventHubA extends StringEventHub<String> {
    /**
     * Single shared instance. It adds nothing beyond a String-typed StringEventHub.
     */
    public static final StringEventHubA INSTANCE = new StringEventHubA();
}
