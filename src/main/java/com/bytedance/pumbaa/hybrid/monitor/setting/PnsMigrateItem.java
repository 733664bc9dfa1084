/*
 * Describes one migration entry as a host, a path, a type string and two string allow lists, which
 * Gson fills from the annotated keys. Any key the JSON lacks keeps the no-argument constructor's
 * value. fieldValues orders the five fields for equals, hashCode and toString.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PnsMigrateItem {
    @SerializedName("host")
    public final String host;

    @SerializedName(value = "path")
    public final String path;

    @SerializedName(value = "type")
    public final String type;

    @SerializedName("dfid_allowList")
    public final List<String> dfidAllowList;

    @SerializedName(value = "host_allowList")
    public final List<String> hostAllowList;

    /**
     * Defaults to an empty host and path, the type "cct" and two separate empty lists.
     */
    public PnsMigrateItem() {
        this("", "", "cct", new ArrayList<String>(), new ArrayList<String>());
    }

    public PnsMigrateItem(
            String host,
            String path,
            String type,
            List<String> dfidAllowList,
            List<String> hostAllowList) {
        this.host = host;
        this.path = path;
        this.type = type;
        this.dfidAllowList = dfidAllowList;
        this.hostAllowList = hostAllowList;
    }

    public final Object[] fieldValues() {
        return new Object[]{
                host, path, type, dfidAllowList, hostAllowList
        };
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Null and objects of other classes fail this check before fieldValues is read.
        if (!(other instanceof PnsMigrateItem)) return false;
        return ArrayUtils.deepEquals(((PnsMigrateItem) other).fieldValues(), fieldValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.fieldValues());
    }

    @Override
    public final String toString() {
        // Five %s slots match the five fieldValues entries in order.
        return ArrayUtils.format("PnsMigrateItem:%s,%s,%s,%s,%s", this.fieldValues());
    }
}
