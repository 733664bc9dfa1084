/*
 * Governance settings model carrying a list of migration items under the "items" key. The
 * no-argument constructor supplies one built-in rule used when no list is given. Equality, hashing
 * and text form depend only on the list, so they pass through to each item's own equals, hashCode
 * and toString.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings;

import X.ArrayUtils;
import kotlin.collections.CollectionsKt;
import com.google.gson.annotations.SerializedName;

import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel;

import java.util.List;
import java.util.Objects;

public final class PnsOnelinkMigrateConfigModel extends BaseGovernanceModel {

  @SerializedName("items")
  public final List<PnsMigrateItem> items;

  public PnsOnelinkMigrateConfigModel() {
    // The built-in rule has host ".onelink.me", an empty path, type "cct", three dfid strings as
    // its dfid allow-list and three host names as its host allow-list.
    this(CollectionsKt.listOf(new PnsMigrateItem[]{
        new PnsMigrateItem(
            ".onelink.me",
            "",
            "cct",
            CollectionsKt.listOf(new String[]{"0", "402657281", "67108864"}),
            CollectionsKt.listOf(new String[]{
                "app-one.links.example",
                "app-two.links.example",
                "app-three.links.example"})
        )
    }));
  }

  public PnsOnelinkMigrateConfigModel(List<PnsMigrateItem> items) {
    super(null, false, false, false, false);
    this.items = items;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PnsOnelinkMigrateConfigModel)) {
      return false;
    }
    return ArrayUtils.deepEquals(
        new Object[]{((PnsOnelinkMigrateConfigModel) o).items},
        new Object[]{this.items}
    );
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.items);
  }

  @Override
  public String toString() {
    return ArrayUtils.format("PnsOnelinkMigrateConfigModel:%s", this.items);
  }

}
