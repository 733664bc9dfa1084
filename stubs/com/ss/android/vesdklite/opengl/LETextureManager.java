// Stand-in for the lite video SDK's GL texture manager of a native GL binder (the GL renderer is not rebuilt here).
package com.ss.android.vesdklite.opengl;

public class LETextureManager {
    public final long binder;

    public LETextureManager(long binder) {
        this.binder = binder;
    }
}
