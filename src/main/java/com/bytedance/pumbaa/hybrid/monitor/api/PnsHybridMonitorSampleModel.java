/*
 * Sampling rates for the webview, JSB and JS-injection monitors, read from JSON keys of the same
 * names; the monitor service compares each against a random number in [0,1) to decide whether that
 * monitor stays enabled. The fields are mutable yet feed hashCode, so changing one after storing
 * the model in a hash-based collection breaks lookups.
 */
package com.bytedance.pumbaa.hybrid.monitor.api;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class PnsHybridMonitorSampleModel {

  @SerializedName("webview")
  public double webview;

  @SerializedName("jsb")
  public double jsb;

  @SerializedName("jsinjection")
  public double jsinjection;

  /**
   * The default of 0.01 keeps each monitor about once per hundred samples.
   */
  public PnsHybridMonitorSampleModel() {
    this(0.01D, 0.01D, 0.01D);
  }

  public PnsHybridMonitorSampleModel(double webview, double jsb, double jsinjection) {
    this.webview = webview;
    this.jsb = jsb;
    this.jsinjection = jsinjection;
  }

  public Object[] getValues() {
    return new Object[]{this.webview, this.jsb, this.jsinjection};
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PnsHybridMonitorSampleModel)) {
      return false;
    }
    return ArrayUtils.deepEquals(
        ((PnsHybridMonitorSampleModel) o).getValues(),
        this.getValues()
    );
  }

  @Override
  public int hashCode() {
    return Objects.hash(getValues());
  }

  @Override
  public String toString() {
    return ArrayUtils.format("PnsHybridMonitorSampleModel:%s,%s,%s", getValues());
  }

}
