/*
 * Forwards failure reports to a pluggable IEnsure held in a static field. Each method reads that
 * field once and returns silently when it is null. Otherwise it passes a message, extra key/value
 * pairs, a throwable, or a throwable with a message to the matching ensureNotReachHere overload.
 */
package ensure;

import com.bytedance.services.apm.api.IEnsure;

import java.util.Map;

public class EnsureHelper {
    public static IEnsure ensureImpl;

    public static void report(String message) {
        // Copied to a local so the null check and the call use the same instance even if the field
        // is reassigned meanwhile.
        IEnsure ensure = ensureImpl;
        if (ensure == null)
            return;
        ensure.ensureNotReachHere(message);
    }

    public static void reportWithExtras(String message, Map<String, String> extraInfo) {
        IEnsure ensure = ensureImpl;
        if (ensure == null) {
            return;
        }
        ensure.ensureNotReachHere(message, extraInfo);
    }

    public static void reportThrowable(Throwable t) {
        IEnsure ensure = ensureImpl;
        if (ensure == null) {
            return;
        }
        ensure.ensureNotReachHere(t);
    }

    public static void reportThrowableWithMessage(Throwable t, String message) {
        IEnsure ensure = ensureImpl;
        if (ensure == null) {
            return;
        }
        ensure.ensureNotReachHere(t, message);
    }
}
