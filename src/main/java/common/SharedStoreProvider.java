/*
 * A static factory with no instances: each get call opens the named private preferences file and
 * wraps it in a new SharedStore.
 */
package common;

import android.content.Context;
import android.text.TextUtils;

/**
 * Opens a SharedStore by name; the empty name is the app's default store.
 */
public final class SharedStoreProvider {
    private SharedStoreProvider() {
    }

    public static SharedStore get(Context context, String name) {
        // TextUtils.isEmpty treats a null name like an empty one, so both open the package name
        // plus "_preferences".
        String fileName = TextUtils.isEmpty(name) ? context.getPackageName() + "_preferences" : name;
        return new SharedStore(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }
}
