/*
 * Immutable pair naming a caller and its CallerType, used as the caller and redirect parts of an
 * ActivityOp. Equals, hashCode and toString are all derived from the two-element array returned by
 * getObjects, so two instances with the same name and type are interchangeable.
 */
package com.bytedance.router.monitor.page;

import X.ArrayUtils;

import java.util.Objects;

public final class CallerInfo {
    public final String name;
    public final CallerType type;

    public CallerInfo(String name, CallerType type) {
        this.name = name;
        this.type = type;
    }

    private Object[] getObjects() {
        return new Object[]{this.name, this.type};
    }

    public final String component1() {
        return this.name;
    }

    public final CallerType component2() {
        return this.type;
    }

    public final CallerInfo copy(String name, CallerType type) {
        return new CallerInfo(name, type);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallerInfo)) {
            return false;
        }
        return ArrayUtils.arrayEquals(((CallerInfo) obj).getObjects(), getObjects());
    }

    public final String getName() {
        return this.name;
    }

    public final CallerType getType() {
        return this.type;
    }

    /**
     * Equals Arrays.hashCode of name and type, with nulls allowed.
     */
    public int hashCode() {
        return Objects.hash(getObjects());
    }

    public String toString() {
        return ArrayUtils.format("CallerInfo:%s,%s", getObjects());
    }
}
