/*
 * Pairs a value with its type code; both fields stay public and mutable after construction.
 */
package com.ss.android.vesdklite.config;

/**
 * A config value with its ABConfigType ordinal, as handed to native.
 */
public class VEValue {
    public Object value;
    public int type;

    public VEValue(Object value, int type) {
        this.value = value;
        this.type = type;
    }
}
