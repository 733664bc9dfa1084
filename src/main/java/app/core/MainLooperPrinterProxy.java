/*
 * Fans out the main looper's log lines. The looper is given the single INSTANCE, and its println
 * passes each line to every printer in a shared copy-on-write list, in the order they were added.
 * setPrinter resets the list to one printer and installs INSTANCE. addPrinter appends without
 * installing and skips a printer already present, so printers added before setPrinter are wiped by
 * it.
 */
package app.core;

import android.os.Looper;
import android.util.Printer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One printer on the main looper that hands each line to every printer added to it, so several
 * monitors can watch the main looper at once. It is installed by setPrinter with a non-null printer.
 */
public final class MainLooperPrinterProxy implements Printer {
    private static final MainLooperPrinterProxy INSTANCE = new MainLooperPrinterProxy();
    private static final List<Printer> printers = new CopyOnWriteArrayList<>();
    private static volatile boolean installed;

    public static boolean isInstalled() {
        return installed;
    }

    /** A printer replaces all added ones and installs the proxy; null removes them and uninstalls it. */
    public static void setPrinter(Printer printer) {
        printers.clear();
        // With null only the list and the flag change. The looper keeps INSTANCE as its printer,
        // so lines still arrive and are passed to an empty list.
        if (printer == null) {
            installed = false;
            return;
        }
        printers.add(printer);
        Looper.getMainLooper().setMessageLogging(INSTANCE);
        installed = true;
    }

    public static void addPrinter(Printer printer) {
        if (!printers.contains(printer)) {
            printers.add(printer);
        }
    }

    @Override
    public void println(String x) {
        for (Printer printer : printers) {
            printer.println(x);
        }
    }
}
