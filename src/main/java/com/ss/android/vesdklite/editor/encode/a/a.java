/*
 * Records the encode setting on initEncoder and leaves encoding, codec data, extra data and
 * release to subclasses. The engine resource and texture manager are fixed at construction.
 */
package com.ss.android.vesdklite.editor.encode.a;

import X.EglCore;
import X.EngineResource;
import X.TextureManager;

import com.ss.android.vesdklite.editor.encode.param.VEEncodeSetting;
import com.ss.android.vesdklite.editor.frame.VEEncodeData;

/**
 * Base of the lite editor's video encoders (the name is the SDK's obfuscated one): the engine's GL
 * resources and texture manager, the EGL context the encoder renders with (set by the engine; null
 * until then), the encode setting given to initEncoder, and the codec extra data once known.
 */
public abstract class a {
    public final EngineResource mEngineResource;
    public final TextureManager mTextureManager;
    public EglCore mEglCore;
    public VEEncodeSetting mEncodeSetting;
    public byte[] mExtraData;

    public a(EngineResource engineResource, TextureManager textureManager) {
        this.mEngineResource = engineResource;
        this.mTextureManager = textureManager;
    }

    /**
     * Only records the setting and reports success (0). An override that skips super leaves
     * mEncodeSetting null.
     */
    public int initEncoder(VEEncodeSetting encodeSetting) {
        this.mEncodeSetting = encodeSetting;
        return 0;
    }

    public abstract int encodeVideoFromTexture(int texture, long timeStamp, int width, int height, boolean isEof);

    public abstract VEEncodeData getCodecData();

    public abstract byte[] getExtraData();

    public abstract void release();
}
