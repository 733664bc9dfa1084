/*
 * Event reporter that discards every report and returns empty strings for source and channel, so
 * callers never get null from it; shared as one instance.
 */
package app.core;

public final class NoOpPreloadListener implements PreloadEventReporter {
    public static final NoOpPreloadListener INSTANCE = new NoOpPreloadListener();

    @Override
    public void init() {
    }

    @Override
    public void report(android.content.Context context, String eventName, org.json.JSONObject params) {
    }

    @Override
    public java.lang.String getSource() {
        return "";
    }

    @Override
    public java.lang.String getChannel() {
        return "";
    }
}
