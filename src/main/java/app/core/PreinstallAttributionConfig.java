/*
 * A snapshot of a PreinstallAttributionConfigBuilder, taken in the constructor. All fields are
 * final, so reassigning builder fields afterwards does not change the config. Adding to the
 * builder's list afterwards does not change it either.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class PreinstallAttributionConfig {
    public final List<TaskScheduler> items;
    public final boolean enabled;
    public final ConfigSource source;
    public final String[] hosts;
    public final String[] excludedHosts;

    public PreinstallAttributionConfig(PreinstallAttributionConfigBuilder builder){
        // The item list is copied, but both host arrays stay shared with the builder.
        this.items = new ArrayList<>(builder.items);
        this.source = builder.source;
        this.hosts = builder.hosts;
        this.excludedHosts = builder.excludedHosts;
        this.enabled = builder.enabled;
    }
}
