// Stand-in for ByteDance's region SDK region stores: the current region and the two priority regions.
package app.core;

public enum RegionState implements ClientStore {
    CURRENT("current_region"),
    PRIORITY_V1("priority_region_v1"),
    PRIORITY_V2("priority_region_v2");

    public static final ClientStore primaryStore = CURRENT;
    public static final ClientStore secondaryStore = PRIORITY_V1;
    public static final ClientStore tertiaryStore = PRIORITY_V2;

    public final String key;
    /** The last region stored under this key, or null. */
    public volatile String region;

    RegionState(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Object getScopeState() {
        return region;
    }
}
