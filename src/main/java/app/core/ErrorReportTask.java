/*
 * Runnable that reports a resource-load result's error details as an issue.
 */
package app.core;

public final class ErrorReportTask implements Runnable {
    public final ResLoadResult resLoader;

    /**
     * The string argument is not stored or used.
     */
    public ErrorReportTask(String str, ResLoadResult resLoadResult) {
        this.resLoader = resLoadResult;
    }

    @Override
    public final void run() {
        // optJSONObject returns null when "res_load_error" is absent, and that null is passed on
        // to onIssue.
        EventReporter.onIssue("res_loader_error", this.resLoader.toJson().optJSONObject("res_load_error"));
    }
}
