/*
 * Immutable record of one fragment operation, pairing the id of the fragment it touched with the
 * name of the system method involved; the dumper prints these with an f_op prefix. Equality,
 * hashing and toString all come from the two-field array in getObjects, so both fields must match
 * for two ops to be equal.
 */
package com.bytedance.router.monitor.page;

import X.ArrayUtils;

import java.util.Objects;

public final class FragmentOp {
    public final String fragmentId;
    public final String sysMethod;

    public FragmentOp(String fragmentId, String sysMethod) {
        this.fragmentId = fragmentId;
        this.sysMethod = sysMethod;
    }

    private Object[] getObjects() {
        return new Object[]{this.fragmentId, this.sysMethod};
    }

    public final String component1() {
        return this.fragmentId;
    }

    public final String component2() {
        return this.sysMethod;
    }

    public final FragmentOp copy(String fragmentId, String sysMethod) {
        return new FragmentOp(fragmentId, sysMethod);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FragmentOp)) {
            return false;
        }
        return ArrayUtils.arrayEquals(((FragmentOp) obj).getObjects(), getObjects());
    }

    public final String getFragmentId() {
        return this.fragmentId;
    }

    public final String getSysMethod() {
        return this.sysMethod;
    }

    /**
     * Combined hash of fragmentId and sysMethod in that order.
     */
    public int hashCode() {
        return Objects.hash(getObjects());
    }

    public String toString() {
        return ArrayUtils.format("FragmentOp:%s,%s", getObjects());
    }
}
