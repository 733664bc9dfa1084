/*
 * Holds one SIM or subscription record: four strings, a roaming flag and the list of roles it
 * serves. equals, hashCode and toString all go through getValues, so they use the same six fields
 * in the same order.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class SimInfo {
    public final String carrierCode;
    public final String mccMnc;
    public final String carrierName;
    public final String networkName;
    public final boolean roaming;
    public final List<String> subscriptions;

    public SimInfo(String carrierCode, String mccMnc, String carrierName, String networkName, boolean roaming, List<String> subscriptions) {
        this.carrierCode = carrierCode;
        this.mccMnc = mccMnc;
        this.carrierName = carrierName;
        this.networkName = networkName;
        this.roaming = roaming;
        this.subscriptions = subscriptions;
    }

    public final Object[] getValues() {
        // The roaming flag is boxed so that all six fields fit in one Object array.
        return new Object[]{this.carrierCode, this.mccMnc, this.carrierName, this.networkName, Boolean.valueOf(this.roaming), this.subscriptions};
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SimInfo) {
            // The field-by-field comparison is delegated to ArrayFormatUtils.arrayEquals on the
            // two value arrays.
            return ArrayFormatUtils.arrayEquals(((SimInfo) obj).getValues(), getValues());
        }
        return false;
    }

    public final int hashCode() {
        // The array is passed straight through as the varargs array, so the hash is computed over
        // the six fields, not over the array object.
        return Objects.hash(getValues());
    }

    public final String toString() {
        return ArrayFormatUtils.format2("SimInfoCollector$SimInfo:%s,%s,%s,%s,%s,%s", getValues());
    }
}
