/*
 * Builds one shared default TopTabConfig at class load, from a string resource and the value 5.
 */
package app.core;

import com.tiktok.lite.go.R;

public final class DefaultItemHolder {
    public static final TopTabConfig defaultItem;

    static {
        TopTabTextConfig topTabTextConfig = new TopTabTextConfig(R.string.hc2, 5);
        defaultItem = new TopTabConfig(topTabTextConfig);
    }

    public DefaultItemHolder() {
    }
}
