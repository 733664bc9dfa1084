// Stand-in for ByteDance's region SDK app-store slot: the app store's region name once known, and whether it was read before.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class AppStoreHolder {
    public static final AtomicReference<String> storeName = new AtomicReference<>();
    public static final AtomicBoolean fetched = new AtomicBoolean(false);
}
