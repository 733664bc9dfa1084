/*
 * A single volatile static slot. It starts null and can be read and written from any thread.
 */
package app.core;

import android.util.Printer;

/**
 * The printer last set for the main looper, kept even when the printer proxy takes the call.
 */
public final class MainLooperPrinterHolder {
    public static volatile Printer printer;
}
