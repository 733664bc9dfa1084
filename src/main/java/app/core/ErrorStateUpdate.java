/*
 * Turns the current session snapshot into a copy with status 6 and the stored error code, keeping
 * the session id, byte counts and module lists; a null snapshot stays null, so no session is
 * created.
 */
package app.core;

public final class ErrorStateUpdate implements SessionUpdate {
    public final int errorCode;

    public ErrorStateUpdate(int i) {
        this.errorCode = i;
    }

    @Override
    public final SplitIntentRequest apply(SplitIntentRequest splitIntentRequest) {
        int i = this.errorCode;
        if (splitIntentRequest == null) {
            return null;
        }
        return SplitIntentRequest.of(splitIntentRequest.getSessionId(), 6, i, splitIntentRequest.getBytesDownloaded(), splitIntentRequest.getTotalBytes(), splitIntentRequest.getModules(), splitIntentRequest.getModuleIds());
    }
}
