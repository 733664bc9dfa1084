/*
 * Immutable value record for one observed activity launch: a trace id, who made the call, where it
 * was redirected, and which system start method was used. Equality, hashing and the string form
 * all come from the same four-field array built by getObjects, in constructor order. Adding a
 * field therefore means extending that array and the format template together.
 */
package com.bytedance.router.monitor.page;

import X.ArrayUtils;

import java.util.Objects;

public final class ActivityOp {
    public final CallerInfo caller;
    public final CallerInfo redirect;
    public final String sysMethod;
    public final String traceId;

    public ActivityOp(String traceId, CallerInfo caller, CallerInfo redirect, String sysMethod) {
        this.traceId = traceId;
        this.caller = caller;
        this.redirect = redirect;
        this.sysMethod = sysMethod;
    }

    private Object[] getObjects() {
        return new Object[]{this.traceId, this.caller, this.redirect, this.sysMethod};
    }

    public final String component1() {
        return this.traceId;
    }

    public final CallerInfo component2() {
        return this.caller;
    }

    public final CallerInfo component3() {
        return this.redirect;
    }

    public final String component4() {
        return this.sysMethod;
    }

    public final ActivityOp copy(String traceId, CallerInfo caller, CallerInfo redirect, String sysMethod) {
        return new ActivityOp(traceId, caller, redirect, sysMethod);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityOp)) {
            return false;
        }
        return ArrayUtils.arrayEquals(((ActivityOp) obj).getObjects(), getObjects());
    }

    public final CallerInfo getCaller() {
        return this.caller;
    }

    public final CallerInfo getRedirect() {
        return this.redirect;
    }

    public final String getSysMethod() {
        return this.sysMethod;
    }

    public final String getTraceId() {
        return this.traceId;
    }

    /**
     * Objects.hash gets the array as its varargs list, so this is the combined hash of traceId,
     * caller, redirect and sysMethod in that order; null fields are allowed.
     */
    public int hashCode() {
        return Objects.hash(getObjects());
    }

    public String toString() {
        return ArrayUtils.format("ActivityOp:%s,%s,%s,%s", getObjects());
    }
}
