/*
 * Forwards onCall events to an optional LogCallback, passing the method converted by
 * RemoteTrack.convert, the stored tag and the flag. The first onCall argument is not used.
 */
package app.core;

public final class EventForwarder extends BaseCallback {
    public final LogCallback callback;
    public String tag;

    public EventForwarder(String str, LogCallback logCallback) {
        this.callback = logCallback;
        this.tag = str;
    }

    @Override
    public final void onCall(String str, String method, boolean z) {
        LogCallback logCallback = this.callback;
        // A null callback turns onCall into a no-op.
        if (logCallback != null) {
            String tag = this.tag;
            logCallback.log(RemoteTrack.convert(method), tag, z);
        }
    }
}
