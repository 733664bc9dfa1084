/*
 * Cannot be instantiated. isAllowed compares this process's name with the application's package
 * name and also accepts an empty name.
 */
package app.core;

/**
 * Consent is taken only in the app's main process, the one named after the package (or when the
 * system does not name the process).
 */
public final class ProcessAllowlist {
    private ProcessAllowlist() {
    }

    public static boolean isAllowed() {
        String process = ProcessNameUtils.getProcessName(AppHolder.application);
        // getProcessName returns "" rather than null, so isEmpty can be called on its result
        // directly.
        return process.isEmpty() || process.equals(AppHolder.application.getPackageName());
    }
}
