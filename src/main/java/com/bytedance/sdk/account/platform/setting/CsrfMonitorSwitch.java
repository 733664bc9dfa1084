/*
 * Holds two immutable flags read from the JSON keys enable_interceptor and enable_account_sdk,
 * with equals, hashCode and toString built by value from toValues.
 */
package com.bytedance.sdk.account.platform.setting;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class CsrfMonitorSwitch {
    @SerializedName("enable_interceptor")
    public final boolean enableInterceptor;
    @SerializedName("enable_account_sdk")
    public final boolean enableSDK;

    /**
     * The no-argument form gives both flags off, the same as new CsrfMonitorSwitch(false, false).
     */
    public CsrfMonitorSwitch() {
        this(false, false);
    }

    public CsrfMonitorSwitch(boolean enableInterceptor, boolean enableSDK) {
        this.enableInterceptor = enableInterceptor;
        this.enableSDK = enableSDK;
    }

    /**
     * Boxes both flags, interceptor first and SDK second, which toString prints as, for example,
     * CsrfMonitorSwitch:true,false.
     */
    public final Object[] toValues() {
        return new Object[] {this.enableInterceptor, this.enableSDK};
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CsrfMonitorSwitch)) {
            return false;
        }
        CsrfMonitorSwitch other = (CsrfMonitorSwitch)object;
        return ArrayUtils.arraysEqual(other.toValues(), this.toValues());
    }

    public final int hashCode() {
        return Objects.hash(this.toValues());
    }

    public final String toString() {
        return ArrayUtils.format("CsrfMonitorSwitch:%s,%s", this.toValues());
    }
}
