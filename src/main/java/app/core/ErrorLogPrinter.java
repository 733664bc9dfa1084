/*
 * Error-level printer that forwards both e overloads to LogWriter.write, using null as the
 * throwable when none is given.
 */
package app.core;

public final class ErrorLogPrinter extends LogPrinterBase {
    public ErrorLogPrinter() {
    }

    @Override
    public final void e(String str, String str2) {
        LogWriter.write(str, str2, null);
    }

    @Override
    public final void e(String str, String str2, Throwable th) {
        LogWriter.write(str, str2, th);
    }
}
