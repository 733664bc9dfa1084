/*
 * Same check as CodecAllowlist on a separate set: an exact, case-sensitive match of Build.MODEL,
 * false while the set is empty.
 */
package X;

import android.os.Build;

import java.util.HashSet;
import java.util.Set;

/** Device models on which the codec list is only read after boot finish, at low priority. */
public final class CodecBlacklist {
    public static final Set<String> models = new HashSet<>();

    public static boolean isBlocked() {
        return models.contains(Build.MODEL);
    }
}
