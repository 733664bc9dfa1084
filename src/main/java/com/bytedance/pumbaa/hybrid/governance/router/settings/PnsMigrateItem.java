/*
 * Record of one migration rule: a host, a path, a type and two string allow-lists, each bound to
 * its JSON key by the serialized name. getValues packs the five fields in a fixed order, and
 * equals, hashCode and toString all read that array, so a new field must be added there to keep
 * the three in step.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PnsMigrateItem {

  @SerializedName("host")
  public final String host;

  @SerializedName("path")
  public final String path;

  @SerializedName("type")
  public final String type;

  @SerializedName("dfid_allowList")
  public final List<String> dfidAllowList;

  @SerializedName("host_allowList")
  public final List<String> hostAllowList;

  /**
   * Defaults are an empty host and path, type "cct", and two fresh empty lists.
   */
  public PnsMigrateItem() {
    this("", "", "cct", new ArrayList<>(), new ArrayList<>());
  }

  public PnsMigrateItem(String host, String path, String type, List<String> dfidAllowList, List<String> hostAllowList) {
    this.host = host;
    this.path = path;
    this.type = type;
    this.dfidAllowList = dfidAllowList;
    this.hostAllowList = hostAllowList;
  }

  /**
   * This order matches the five %s slots in toString, so reordering it changes the printed text.
   */
  public Object[] getValues() {
    return new Object[]{this.host, this.path, this.type, this.dfidAllowList, this.hostAllowList};
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PnsMigrateItem)) {
      return false;
    }
    return ArrayUtils.deepEquals(
        ((PnsMigrateItem) o).getValues(),
        this.getValues()
    );
  }

  @Override
  public int hashCode() {
    return Objects.hash(getValues());
  }

  @Override
  public String toString() {
    return ArrayUtils.format("PnsMigrateItem:%s,%s,%s,%s,%s", getValues());
  }
}
