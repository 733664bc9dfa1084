/*
 * Reports the reporter's noApt value under a fixed module name through reportModule, on whichever
 * thread runs it.
 */
package app.core;

public final class NoAptReportTask implements Runnable {

    public final EventReporter store;

    public NoAptReportTask(EventReporter store) {
        this.store = store;
    }

    @Override
    public final void run() {
        EventReporter t = store;
        t.reportModule("ab_test_noapt_module_name", t.noApt);
    }
}
