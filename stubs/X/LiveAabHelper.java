// Stand-in for the live SDK's app-bundle module loader: the live module is not part of this build, so there is nothing to load.
package X;

import android.util.Log;

public final class LiveAabHelper {
    private LiveAabHelper() {
    }

    public static void prepare() {
        Log.i("LiveAabHelper", "live module not installed");
    }
}
