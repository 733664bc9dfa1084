/*
 * Bridges the crash reporter's AttachUserData hook to a DataProvider: for every crash type it
 * returns the provider's current map, so each report carries the same user data.
 */
package app.core;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashType;

import java.util.Map;

public final class CrashUserDataAdapter implements AttachUserData {
    public final DataProvider dataSource;

    public CrashUserDataAdapter(final DataProvider dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Map<? extends String, ? extends String> getUserData(final CrashType crashType) {
        return dataSource.getData();
    }
}
