/*
 * Keeps up to eight spare instances in a static array used as a stack under the array's own lock.
 * obtain pops one, or creates a new one when the pool is empty. recycle resets the instance and
 * pushes it back; when the pool already holds eight, the instance is simply dropped.
 */
package com.ss.android.ugc.aweme.minilite.common;

import org.json.JSONObject;

/**
 * One legacy analytics event (category, event, label, value and extra values), taken from a small
 * pool with obtain() and given back with recycle(). An event without a value counts 0.
 */
public final class MobClick {
    private static final int POOL_SIZE = 8;
    private static final MobClick[] pool = new MobClick[POOL_SIZE];
    private static int pooled;

    public String category;
    public String eventName;
    public String labelName;
    public String value;
    public long ext_value_long;
    public String ext_value_str;
    public JSONObject ext_json;

    private MobClick() {
        reset();
    }

    public static MobClick obtain() {
        synchronized (pool) {
            if (pooled > 0) {
                MobClick click = pool[--pooled];
                // Clears the slot so the pool holds no reference to an instance now in use.
                pool[pooled] = null;
                return click;
            }
        }
        return new MobClick();
    }

    public String getValue() {
        return value;
    }

    public void recycle() {
        // The reset runs before the push, so a pooled event never carries old values. The caller
        // must not touch the instance after recycling it, since a later obtain may hand it out
        // again.
        reset();
        synchronized (pool) {
            if (pooled < POOL_SIZE) {
                pool[pooled++] = this;
            }
        }
    }

    private void reset() {
        category = null;
        eventName = null;
        labelName = null;
        value = "0";
        ext_value_long = 0L;
        ext_value_str = null;
        ext_json = null;
    }
}
