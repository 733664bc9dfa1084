// Stand-in for the AnimatedDrawable2 of ByteDance's Fresco fork: only its static hook the host sets (no animation backend is in this build).
package com.facebook.fresco.animation.drawable;

import shared.AnimatedDrawableListener;

public final class AnimatedDrawable2 {
    /** The listener every animated drawable reports to. */
    public static volatile AnimatedDrawableListener LILLLLJL;

    private AnimatedDrawable2() {
    }
}
