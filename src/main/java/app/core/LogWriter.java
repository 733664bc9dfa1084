/*
 * Logging interface that groups calls by shape: single-tag calls at several levels, calls taking a
 * list of tags plus a message, calls carrying a Throwable or an integer code, and indexed variants
 * that also take an integer level. Every method ends with variable arguments passed through to the
 * implementation.
 */
package app.core;

import java.util.List;

public interface LogWriter {
    void debug(String tag, Object... args);
    void info(String tag, Object... args);
    void trace(String tag, Object... args);
    void verbose(String tag, Object... args);
    void warn(String tag, Object... args);
    void logListInfo(List<String> tags, String message, Object... args);
    void logListTrace(List<String> tags, String message, Object... args);

    void logError(int level, String tag, Throwable throwable, Object... args);
    void logWithCode(String tag, int code, Object... args);
    void logWithCodeWarn(String tag, int code, Object... args);
    void errorWithThrowable(String tag, Throwable throwable, Object... args);

    /**
     * The level is an int chosen by the caller, and implementations decide how it is interpreted.
     */
    void logIndexed(int level, List<String> tags, String message, Object... args);
    void logIndexedDebug(int level, List<String> tags, String message, Object... args);
    void logIndexedVerbose(int level, List<String> tags, String message, Object... args);
    void logIndexedError(int level, List<String> tags, String message, Throwable throwable, Object... args);
    void logIndexedWarn(int level, List<String> tags, String message, Object... args);
    void logList(List<String> tags, String message, Object... args);
    void logListError(List<String> tags, String message, Throwable throwable, Object... args);
}
