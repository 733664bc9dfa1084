/*
 * Only static fields, so there is one shared state for the whole process. The volatile fields
 * start at 0, null and false until something sets them.
 */
package app.core;

import android.os.Looper;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state of the shared looper printer. In mode 1, printers set for the registry's own
 * looper are only collected in printers (CompatUtils.setLooperPrinter); loggingCleared records that
 * the looper's own logging was cleared.
 */
public final class LooperPrinterRegistry {
    public static volatile int mode;
    public static volatile Looper looper;
    public static volatile boolean loggingCleared;
    /**
     * Created once at class load, and its identity never changes; only its contents do.
     */
    public static final List<Printer> printers = new ArrayList<>();
}
