/*
 * Fans each log line out to a list of Printers while deferring changes to that list. Queued
 * additions join just before a line starting with '>' is dispatched, and queued removals leave
 * just after a line starting with '<'. Callers fill the pending lists and set the matching flag; a
 * list whose flag is not set is not applied.
 */
package app.core;

import android.text.TextUtils;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理 Printer 分组。
 */
public final class PrinterGroup implements Printer {
    public final List<Printer> printers = new ArrayList<>();
    public final List<Printer> pendingRemovals = new ArrayList<>();
    public final List<Printer> pendingAdditions = new ArrayList<>();
    public boolean hasPendingRemovals = false;
    public boolean hasPendingAdditions = false;

    @Override
    public void println(String logLine) {
        // Empty or null lines are dropped, which also keeps the charAt(0) checks below from
        // failing.
        if (TextUtils.isEmpty(logLine)) {
            return;
        }
        if (logLine.charAt(0) == '>') {
            // apply pending additions before dispatch
            if (hasPendingAdditions) {
                for (Printer printer : pendingAdditions) {
                    // Printers already present are skipped, so a duplicate queued addition still
                    // receives each line once.
                    if (!printers.contains(printer)) {
                        printers.add(printer);
                    }
                }
                pendingAdditions.clear();
                hasPendingAdditions = false;
            }
        }
        for (Printer printer : printers) {
            if (printer != null) {
                printer.println(logLine);
            }
        }

        if (logLine.charAt(0) == '<') {
            // apply pending removals after dispatch
            if (hasPendingRemovals) {
                for (Printer printer : pendingRemovals) {
                    printers.remove(printer);
                    // A printer queued for both addition and removal is also dropped from the
                    // pending additions, so it is not added at the next '>' line.
                    pendingAdditions.remove(printer);
                }
                pendingRemovals.clear();
                hasPendingRemovals = false;
            }
        }
    }
}
