/*
 * Runnable that builds a new SplitInstallSessionState and hands it to registry.notifyListeners on
 * whichever thread runs it. The two ints from the constructor become the new state's codes, while
 * session id, byte counts, module names, languages and intents are read from the request only when
 * run executes.
 */
package app.core;

/**
 * Reports a session update that copies every field of the request but replaces its two status
 * codes.
 */
public final class SessionStateReportTask implements Runnable {
    public final SplitInstallListenerRegistry registry;
    public final int secondValue;
    /**
     * Must be non-null when run executes, since every copied field is read through it.
     */
    public final SplitIntentRequest request;
    public final int firstValue;

    public SessionStateReportTask(SplitInstallListenerRegistry registry, SplitIntentRequest request, int firstValue, int secondValue) {
        this.registry = registry;
        this.request = request;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        SplitInstallListenerRegistry registry = this.registry;
        SplitIntentRequest sessionState = this.request;
        int code1 = this.firstValue;
        int code2 = this.secondValue;
        // firstValue and secondValue fill the second and third constructor slots in that order.
        // Swapping them would swap the reported codes.
        registry.notifyListeners(new SplitInstallSessionState(
                sessionState.sessionId(), code1, code2, sessionState.bytesDownloaded(), sessionState.totalBytesToDownload(),
                sessionState.moduleNames(), sessionState.languages(), sessionState.resolutionIntent(), sessionState.splitFileIntents()));
    }
}
