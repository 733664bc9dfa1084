/*
 * Holds nine LogSink objects, one for each level and flag pair, each built with a reference back
 * to this logger. log checks the tag's logcat level, then for WARN and above builds a LogRecord
 * for the context's LogDispatcher. formatLog and stringify join a format and up to three arguments
 * into one string. Single-line mode turns large numbers into digit-count ranges, throwables into
 * their class name and most objects into "-".
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

public final class DispatchingAppLogger extends BaseLogger {

    public char levelChar;
    public long lastTimestamp = -1;
    /**
     * Filled once by getTag and never cleared, so a later change to the context's tag is not
     * picked up.
     */
    public String cachedTag;

    /**
     * The three ERROR and three WARN sinks differ only in their two boolean arguments.
     */
    public final LogSink errorSink = new LogSink(this, Log.ERROR, false, false);
    public final LogSink errorSinkNoStack = new LogSink(this, Log.ERROR, true, false);
    public final LogSink errorSinkRemote = new LogSink(this, Log.ERROR, false, true);

    public final LogSink warnSink = new LogSink(this, Log.WARN, false, false);
    public final LogSink warnSinkNoStack = new LogSink(this, Log.WARN, true, false);
    public final LogSink warnSinkRemote = new LogSink(this, Log.WARN, false, true);

    public final LogSink infoSink = new LogSink(this, Log.INFO, false, false);
    public final LogSink debugSink = new LogSink(this, Log.DEBUG, false, false);
    public final LogSink verboseSink = new LogSink(this, Log.VERBOSE, false, false);

    public DispatchingAppLogger(AppContext6 appContext) {
        super(appContext);
    }

    @Override
    public final boolean isLoggable() {
        return false;
    }

    /**
     * Resolves the tag once under the lock and reuses it afterwards; a null context tag falls back
     * to "FA".
     */
    public final String getTag() {
        // Locking on the logger makes the first resolution happen once even when several threads
        // log at the same time; later calls still take the lock but only read the cached tag.
        synchronized (this) {
            if (this.cachedTag == null) {
                String tag = this.appContext.tag;
                if (tag != null) {
                    this.cachedTag = tag;
                } else {
                    this.cachedTag = "FA";
                }
            }

            ParcelGuard.check(this.cachedTag);
            return this.cachedTag;
        }
    }

    /**
     * Writes to logcat unless noStack is set, and forwards WARN and above to the dispatcher unless
     * remote is set.
     */
    public final void log(int priority, boolean noStack, boolean remote, String format, Object arg1, Object arg2, Object arg3) {
        // Log.isLoggable compares against the tag's configured level, INFO by default, so DEBUG
        // and VERBOSE pass only once that level is lowered.
        if (!noStack && Log.isLoggable(this.getTag(), priority)) {
            formatLog(false, format, arg1, arg2, arg3);
        }

        // Log.WARN is 5, so only WARN (5), ERROR (6), ASSERT (7) and larger values reach the
        // dispatcher, whatever noStack is.
        if (!remote && priority >= Log.WARN) {
            ParcelGuard.check(format);
            LogDispatcher dispatcher = this.appContext.logDispatcher;
            if (dispatcher != null) {
                // A disabled dispatcher drops the record, while a missing dispatcher only skips
                // dispatch.
                if (!dispatcher.enabled) {
                    return;
                }

                // priorities of 9 and above are sent as 8
                int remotePriority = priority >= 9 ? 8 : priority;
                LogRecord record = new LogRecord(
                        this,
                        remotePriority,
                        format,
                        arg1,
                        arg2,
                        arg3
                );

                dispatcher.dispatch(record);
            }
        }
    }

    /**
     * Null stays null, which stringify turns into an empty part. Otherwise the wrapper lets the
     * text through in single-line mode, where plain strings and other objects become "-".
     */
    public static LogMessage wrapMessage(String string) {
        return string == null ? null : new LogMessage(string);
    }

    /**
     * Joins the format and the non-empty arguments, and leaves out empty parts along with their
     * dividers. Example: "Load failed", 3, null, "x" gives "Load failed: 3, x", and an empty
     * format gives "3, x".
     */
    public static String formatLog(boolean asSingleLineStr, String format, Object args1, Object args2, Object args3) {
        // A null format counts as empty, so the output then starts directly with the first
        // non-empty argument.
        if (format == null) {
            format = "";
        }

        String str1 = stringify(args1, asSingleLineStr);
        String str2 = stringify(args2, asSingleLineStr);
        String str3 = stringify(args3, asSingleLineStr);

        StringBuilder builder = new StringBuilder();
        // The divider becomes ": " after the format and ", " after an argument, so a separator is
        // written only between two parts that are present.
        String divider = "";
        if (!TextUtils.isEmpty(format)) {
            builder.append(format);
            divider = ": ";
        }

        if (!TextUtils.isEmpty(str1)) {
            builder.append(divider);
            builder.append(str1);
            divider = ", ";
        }

        if (!TextUtils.isEmpty(str2)) {
            builder.append(divider);
            builder.append(str2);
            divider = ", ";
        }

        if (!TextUtils.isEmpty(str3)) {
            builder.append(divider);
            builder.append(str3);
        }

        return builder.toString();
    }

    /**
     * Turns one argument into text; null gives an empty string, which formatLog then leaves out.
     */
    public static String stringify(Object args, boolean asSingleLineStr) {
        if (args == null) {
            return "";
        }

        // Widening Integer to Long lets both types share the numeric branch below.
        if (args instanceof Integer) {
            args = (long) (Integer) args;
        }

        if (args instanceof Long) {
            if (!asSingleLineStr) {
                return args.toString();
            }

            // In single-line mode, values under 100 in magnitude are kept as they are; larger ones
            // become the range for their digit count, so 4567 gives "1000...9999" and -250 gives
            // "-100...-999".
            if (Math.abs((Long) args) < 100L) {
                return args.toString();
            }

            String prefix = "";
            String string = args.toString();
            if (string.charAt(0) == '-') {
                prefix = "-";
            }

            String str = String.valueOf(Math.abs((Long) args));
            // Both bounds come from the digit count of the absolute value: 100 has three digits,
            // giving 10^2 = 100 and 10^3 - 1 = 999. Math.round absorbs floating-point error from
            // Math.pow.
            long pow = Math.round(Math.pow(10.0, str.length() - 1));
            long pow2 = Math.round(Math.pow(10.0, str.length()) - 1.0);
            return prefix + pow + "..." + prefix + pow2;
        }

        if (args instanceof Boolean) {
            return args.toString();
        }

        // Appends the first non-native frame whose class is in the same package as AppContext6, if
        // there is one.
        if (args instanceof Throwable) {
            // Single-line mode keeps only the class name and drops the message; otherwise toString
            // gives the class name followed by the message, if there is one.
            String string = asSingleLineStr ? args.getClass().getName() : args.toString();
            StringBuilder stringBuilder = new StringBuilder(string);

            // A null or empty canonical name becomes "" here; otherwise cutting at the last dot
            // leaves the text before AppContext6's simple name.
            String appContext6PackageName = AppContext6.class.getCanonicalName();
            if (TextUtils.isEmpty(appContext6PackageName)) {
                appContext6PackageName = "";
            } else {
                int firstDotIndex = appContext6PackageName.lastIndexOf('.');
                if (firstDotIndex != -1) {
                    appContext6PackageName = appContext6PackageName.substring(0, firstDotIndex);
                }
            }

            StackTraceElement[] elements = ((Throwable) args).getStackTrace();
            // Frames run from the most recent call outward, so the frame appended is the most
            // recent one from that package, and the break adds at most one.
            for (StackTraceElement element : elements) {
                if (!element.isNativeMethod()) {
                    String className = element.getClassName();

                    String packageName = "";
                    if (className != null) {
                        if (TextUtils.isEmpty(className)) {
                            packageName = "";
                        } else {
                            int firstDotIndex = className.lastIndexOf('.');
                            if (firstDotIndex != -1) {
                                packageName = className.substring(0, firstDotIndex);
                            } else {
                                packageName = className;
                            }
                        }

                        if (packageName.equals(appContext6PackageName)) {
                            stringBuilder.append(": ");
                            stringBuilder.append(element);
                            break;
                        }
                    }
                }
            }

            return stringBuilder.toString();
        } else {
            if (args instanceof LogMessage) {
                args = ((LogMessage) args).text;
            } else {
                // In single-line mode, other objects are shown as "-"; only LogMessage text passes
                // through.
                if (asSingleLineStr) {
                    return "-";
                }

                args = args.toString();
            }

            // Both branches leave a String in args, so the cast cannot fail; a LogMessage with
            // null text returns null, which formatLog treats as empty.
            return (String) args;
        }
    }
}
