// Stand-in for the Lynx engine's base UI element (the Lynx engine is not in this build): an element of a Lynx page, with
// its page context, its sign (the engine's element id) and the layout size the engine gave it.
package com.zenlafen.tasm.behavior.ui;

import X.LynxContext;

import java.util.concurrent.atomic.AtomicInteger;

public class LynxBaseUI {
    private static final AtomicInteger NEXT_SIGN = new AtomicInteger(1);

    public final LynxContext mContext;
    public int sign = NEXT_SIGN.getAndIncrement();
    public int width;
    public int height;

    public LynxBaseUI(LynxContext context) {
        this.mContext = context;
    }

    public int getSign() {
        return sign;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
