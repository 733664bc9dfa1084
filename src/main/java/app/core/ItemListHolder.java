/*
 * Shared mutable list of top-tab configs, seeded with the default item at class load.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemListHolder {
    public static final List<TopTabConfig> items = new ArrayList<>();

    static {
        items.add(DefaultItemHolder.defaultItem);
    }
}
