/*
 * A mutable pair of floats. The copy constructor takes the other vector's values, so later changes
 * do not leak between the two; a null argument throws NullPointerException.
 */
package com.ss.android.vesdklite.math;

/**
 * A 2D float vector of the lite editor: a clip offset in [-1, 1] surface units, a pixel anchor or
 * a translation.
 */
public class VEVector2F {
    public float x;
    public float y;

    public VEVector2F() {
    }

    public VEVector2F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public VEVector2F(VEVector2F other) {
        this(other.x, other.y);
    }

    /**
     * Uses exact comparison: -0f counts as zero, but a tiny value like 1e-7 does not.
     */
    public boolean isZero() {
        return x == 0f && y == 0f;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
