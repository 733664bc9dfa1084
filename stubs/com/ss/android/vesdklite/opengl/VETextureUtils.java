// Stand-in for the lite editor's GL texture helpers (the GL renderer is not rebuilt here): with no GL context no OES texture is made (id 0).
package com.ss.android.vesdklite.opengl;

public final class VETextureUtils {
    public static int createOesTexture() {
        return 0;
    }
}
