/*
 * One app's SLA setting as stored by SlaManager. Equality covers app id, flags, settings and value
 * map but not source or cacheKey. SlaManager can therefore treat a same-content setting from
 * another source as unchanged and only relabel its source.
 */
package app.core;

import java.util.Objects;

public final class SlaSetting {

    public final int appId;
    public final int flags;
    public final SlaSettings settings;
    public final IntMapWrapper valueMap;
    public volatile SettingSource source;
    public SettingKey cacheKey;

    public SlaSetting(int appId, SlaSettings settings, IntMapWrapper valueMap, SettingSource source) {
        this.appId = appId;
        // This constructor always sets flags to 0, so two settings built here compare equal on
        // flags.
        this.flags = 0;
        this.settings = settings;
        this.valueMap = valueMap;
        this.source = source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || SlaSetting.class != obj.getClass()) {
            return false;
        }
        SlaSetting other = (SlaSetting) obj;
        return appId == other.appId && flags == other.flags
                && Objects.equals(settings, other.settings)
                && Objects.equals(valueMap, other.valueMap);
    }
}
