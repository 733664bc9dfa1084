/*
 * Returns the persisted "cdid" string from the preferences file named by PrefsNameProvider. When
 * the value is absent or empty, it creates a random UUID, saves it and returns it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class CdidProvider extends LazyValue {
    @Override
    public final Object execute(Object[] objects) {
        // A null Context in the first slot gives null instead of an id.
        if (objects[0] == null) {
            return null;
        }
        SharedPreferences sharedPreferences = SafeSharedPreferences.getSharedPreferences((Context) objects[0], 0, PrefsNameProvider.getPrefsName());
        String string = sharedPreferences.getString("cdid", "");
        if (TextUtils.isEmpty(string)) {
            string = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("cdid", string).apply();
        }
        return string;
    }
}
