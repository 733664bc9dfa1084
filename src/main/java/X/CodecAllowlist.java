/*
 * A mutable static set checked against Build.MODEL by exact, case-sensitive match. It starts
 * empty, so isAllowed is false until models are added.
 */
package X;

import android.os.Build;

import java.util.HashSet;
import java.util.Set;

/** Device models whose codec list is read after boot finish instead of at start-up. */
public final class CodecAllowlist {
    public static final Set<String> models = new HashSet<>();

    public static boolean isAllowed() {
        return models.contains(Build.MODEL);
    }
}
