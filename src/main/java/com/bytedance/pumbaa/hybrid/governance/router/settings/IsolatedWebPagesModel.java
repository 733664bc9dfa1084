/*
 * Governance settings model holding one string-to-string map read from the "pages" key; equality,
 * hashing and text form are all computed from that map alone, so two instances with equal maps
 * compare equal.
 */
package com.bytedance.pumbaa.hybrid.governance.router.settings;

import X.ArrayUtils;
import kotlin.collections.MapsKt;
import com.google.gson.annotations.SerializedName;

import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel;

import java.util.Map;
import java.util.Objects;

public final class IsolatedWebPagesModel extends BaseGovernanceModel {

  @SerializedName("pages")
  public final Map<String, String> pages;

  /**
   * The no-argument form starts with an empty map rather than null.
   */
  public IsolatedWebPagesModel() {
    this(MapsKt.emptyMap());
  }

  public IsolatedWebPagesModel(Map<String, String> pages) {
    // Every constructor passes the same fixed arguments to the base model.
    super(null, false, false, false, false);
    this.pages = pages;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof IsolatedWebPagesModel)) {
      return false;
    }
    return ArrayUtils.deepEquals(
        new Object[]{((IsolatedWebPagesModel) o).pages},
        new Object[]{this.pages}
    );
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.pages);
  }

  @Override
  public String toString() {
    return ArrayUtils.format("IsolatedWebPagesModel:%s", this.pages);
  }

}
