/*
 * Holds a bridge namespace and its list of method names under the Gson keys "namespace" and
 * "method", and builds equality, hashing and text form on the pair returned by values().
 */
package com.bytedance.pumbaa.hybrid.base;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class BridgeMethod {

    @SerializedName("method")
    public final List<String> method;

    @SerializedName("namespace")
    public final String namespace;

    public BridgeMethod(String namespace, List<String> method) {
        this.namespace = namespace;
        this.method = method;
    }

    /**
     * The order is namespace, then method; equals, hashCode and toString all read this array, so
     * changing it changes all three together.
     */
    public final Object[] values() {
        return new Object[]{this.namespace, this.method};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeMethod)) {
            return false;
        }
        return ArrayUtils.deepEquals(((BridgeMethod) obj).values(), values());
    }

    @Override
    public final int hashCode() {
        // Objects.hash takes the array as its varargs, so the hash is Arrays.hashCode of
        // [namespace, method]; the list is stored by reference, so changing it later changes the
        // hash.
        return Objects.hash(values());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("BridgeMethod:%s,%s", values());
    }
}
