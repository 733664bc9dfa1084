/*
 * Runnable that reports a resource-load result's error details under the template issue name.
 */
package app.core;

public final class ErrorTemplateReportTask implements Runnable {
    public final ResLoadResult resLoader;

    public ErrorTemplateReportTask(String str, ResLoadResult resLoadResult) {
        this.resLoader = resLoadResult;
    }

    @Override
    public final void run() {
        // Same as ErrorReportTask except for the issue name "res_loader_error_template".
        EventReporter.onIssue("res_loader_error_template", this.resLoader.toJson().optJSONObject("res_load_error"));
    }
}
