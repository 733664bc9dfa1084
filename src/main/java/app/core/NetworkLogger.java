/*
 * Drops the request's host from an EntryStore's entry list while holding the store's lock. It does
 * nothing if the holder, its address or its host is null or empty.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class NetworkLogger extends DebugConfig {
    public final void removeEntry(EntryStore store,
                            DnsResultHolder holder) {
        synchronized (store) {
            boolean match = holder != null
                && holder.address != null
                && !TextUtils.isEmpty(holder.address.host);
            if (!match) return;
            List<String> list = store.entries;
            String key = holder.address.host;
            // List.remove drops only the first match, so a duplicated host keeps its other copies.
            if (list.contains(key)) {
                List<String> list2 = store.entries;
                String key2 = holder.address.host;
                list2.remove(key2);
            }
        }
    }
}
