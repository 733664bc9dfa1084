/*
 * Two delivery paths for a frame, matching the two frame formats; each path also passes the effect
 * mode.
 */
package X;

import android.graphics.Bitmap;

/**
 * Receives a frame the lite recorder was asked for: as a bitmap, or as the address and size of a
 * native RGBA frame.
 */
public interface GetFrameCallback {
    void onBitmap(Bitmap bitmap, EffectMode effectMode);

    void onLiteFrame(String nativeLiteFrameAddr, EffectMode effectMode, int size);
}
