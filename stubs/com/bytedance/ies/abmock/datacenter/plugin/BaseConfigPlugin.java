// Stand-in for ByteDance abmock's config plugin base: a plugin's config items by key.
package com.bytedance.ies.abmock.datacenter.plugin;

import com.bytedance.ies.abmock.ConfigItem;

import java.util.Map;

public abstract class BaseConfigPlugin {
    public Map<String, ConfigItem> configMap;
}
