/*
 * An immutable pair of flags mapped by Gson from "contact_control_enable" and "new_arch_enable",
 * both false by default. Equality, hashing and the string form are derived from the two flags, in
 * that order.
 */
package com.bytedance.pumbaa.inventory;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ApiCallingSwitch {
    @SerializedName("contact_control_enable")
    public final boolean ccEnable;

    @SerializedName("new_arch_enable")
    public final boolean naEnable;

    public ApiCallingSwitch() {
        // Both flags are false here. Gson sets the final fields reflectively when it deserializes
        // into this type.
        this(false, false);
    }

    public ApiCallingSwitch(boolean ccEnable, boolean naEnable) {
        this.ccEnable = ccEnable;
        this.naEnable = naEnable;
    }

    public final Object[] components() {
        return new Object[]{ccEnable, naEnable};
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApiCallingSwitch)) {
            return false;
        }
        return ArrayUtils.deepEquals(((ApiCallingSwitch) o).components(), components());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(components());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("ApiCallingSwitch:%s,%s", components());
    }
}
