/*
 * Holds the per-monitor sample rates read from the "pns_hybrid_monitor_sample" settings, with
 * field names mapped by Gson. Each rate is compared against a random draw, so the default 0.01
 * keeps a monitor enabled for roughly 1 in 100 draws. `toString`, `equals` and `hashCode` all work
 * from `toArray`, so they agree with each other.
 */
package com.bytedance.pumbaa.hybrid.monitor.impl;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import com.bytedance.ies.abmock.settings.SettingsKey;

import java.util.Objects;

@SettingsKey("pns_hybrid_monitor_sample")
public final class PnsHybridMonitorSampleSettings {
    /**
     * Used when the settings lookup yields nothing. Its values match the no-argument constructor.
     */
    public static final PnsHybridMonitorSampleModel DEFAULT_MODEL = new PnsHybridMonitorSampleModel(0.01d, 0.01d, 0.01d);

    public static final class PnsHybridMonitorSampleModel {
        @SerializedName("jsinjection")
        public double jsinjection;
        @SerializedName("jsb")
        public double jsb;
        @SerializedName("webview")
        public double webview;

        /**
         * The fixed order is webview, jsb, jsinjection. `toString` prints the values in this
         * order, and `equals` compares arrays element by element, so two models are equal exactly
         * when all three rates match.
         */
        public final Object[] toArray() {
            return new Object[]{Double.valueOf(this.webview), Double.valueOf(this.jsb), Double.valueOf(this.jsinjection)};
        }

        @Override
        public final String toString() {
            return ArrayUtils.format("PnsHybridMonitorSampleSettings$PnsHybridMonitorSampleModel:%s,%s,%s", toArray());
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PnsHybridMonitorSampleModel)) {
                return false;
            }
            return ArrayUtils.deepEquals(((PnsHybridMonitorSampleModel) obj).toArray(), toArray());
        }

        @Override
        public final int hashCode() {
            return Objects.hash(toArray());
        }

        /**
         * Gson uses this constructor when one exists, so any rate missing from the settings JSON
         * keeps 0.01.
         */
        public PnsHybridMonitorSampleModel() {
            this(0.01d, 0.01d, 0.01d);
        }

        public PnsHybridMonitorSampleModel(double webview, double jsb, double jsinjection) {
            this.webview = webview;
            this.jsb = jsb;
            this.jsinjection = jsinjection;
        }
    }
}
