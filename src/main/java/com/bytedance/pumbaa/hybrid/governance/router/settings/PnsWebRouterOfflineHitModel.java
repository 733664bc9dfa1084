/*
 * Governance settings model with an on/off flag, one integer dataflow id and a URL whitelist, read
 * from the "commonEnable", "commonDataflowId" and "url_whitelist" keys. getValues boxes the three
 * fields in a fixed order, and equals, hashCode and toString all read from it, so two models are
 * equal only when flag, id and list all match.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings;

import X.ArrayUtils;
import kotlin.collections.CollectionsKt;
import com.google.gson.annotations.SerializedName;

import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel;

import java.util.List;
import java.util.Objects;

public final class PnsWebRouterOfflineHitModel extends BaseGovernanceModel {

  @SerializedName("commonEnable")
  public final boolean commonEnable;

  @SerializedName("commonDataflowId")
  public final int commonDataflowId;

  @SerializedName("url_whitelist")
  public final List<String> whiteList;

  /**
   * Defaults leave the feature off, use a fixed dataflow id and a three-host whitelist.
   */
  public PnsWebRouterOfflineHitModel() {
    this(false, 402685958, CollectionsKt.listOf(new String[]{
        "app-one.links.example",
        "app-two.links.example",
        "app-three.links.example"
    }));
  }

  public PnsWebRouterOfflineHitModel(boolean commonEnable, int commonDataflowId, List<String> whiteList) {
    super(null, false, false, false, false);
    this.commonEnable = commonEnable;
    this.commonDataflowId = commonDataflowId;
    this.whiteList = whiteList;
  }

  /**
   * Boxing the boolean and int here lets deepEquals compare them by value.
   */
  public Object[] getValues() {
    return new Object[]{this.commonEnable, this.commonDataflowId, this.whiteList};
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PnsWebRouterOfflineHitModel)) {
      return false;
    }
    return ArrayUtils.deepEquals(
        ((PnsWebRouterOfflineHitModel) o).getValues(),
        this.getValues()
    );
  }

  @Override
  public int hashCode() {
    return Objects.hash(getValues());
  }

  @Override
  public String toString() {
    return ArrayUtils.format("PnsWebRouterOfflineHitModel:%s,%s,%s", getValues());
  }

}
