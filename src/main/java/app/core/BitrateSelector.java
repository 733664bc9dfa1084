/*
 * The constructor creates, as locals only, a MainHandlerCallback2 for this instance on
 * CacheDirProvider's looper, and a DefaultDispatcher.
 */
package app.core;

import android.os.Looper;

public final class BitrateSelector {
    public BitrateSelector() {
        Looper looper = CacheDirProvider.getLooper();
        final MainHandlerCallback2 mainHandlerCallback2 = new MainHandlerCallback2(this, looper);
        final DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
    }
}
