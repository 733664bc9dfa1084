/*
 * Immutable width and height pair whose equals, hashCode and toString all read the same
 * two-element array from getObjects, so the three agree on which values count.
 */
package com.ss.android.ugc.aweme.creativetool.common.ab;

import X.ArrayUtils;

import java.util.Objects;

public final class PreviewSize {
    public final int width;
    public final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Builds a new instance from the arguments alone; this object's width and height are not used,
     * and this object is left unchanged.
     */
    public final PreviewSize copy(int width, int height) {
        return new PreviewSize(width, height);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreviewSize)) {
            return false;
        }
        return ArrayUtils.arrayEquals(((PreviewSize) other).getObjects(), this.getObjects());
    }

    private Object[] getObjects() {
        return new Object[]{this.width, this.height};
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        // Objects.hash receives the array as its varargs, so it hashes the two boxed ints in
        // order: width 1 and height 2 give 31 * (31 * 1 + 1) + 2 = 994.
        return Objects.hash(this.getObjects());
    }

    @Override
    public String toString() {
        return ArrayUtils.format("PreviewSize:%s,%s", this.getObjects());
    }

    public final int component1() {
        return this.width;
    }

    public final int component2() {
        return this.height;
    }
}
