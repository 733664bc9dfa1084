/*
 * Looks up version numbers for a name in a given context, with queryVersion taking an extra flag.
 */
package app.core;

import android.content.Context;

public interface VersionResolver {
    int queryLocalVersion(Context context, String name);

    int queryVersion(Context context, String name, boolean z);
}
