/*
 * Encodes GL textures with a native encoder addressed by a handle. initEncoder creates and
 * initializes the native encoder, then sets up an offscreen EGL surface. For each frame,
 * encodeVideoFromTexture resizes the texture to the encode size when needed, converts it to
 * YUV420P, reads the pixels back with glReadPixels and passes the buffer, timestamp and end flag
 * to native code. Packets are pulled with getCodecData, and getExtraData caches the native extra
 * data. release frees the handle, renderers and cached texture and resets the flags.
 */
package com.ss.android.veliteffm.encode.encoder;

import X.ColorTransfer;
import X.EngineResource;
import X.PixelFormat;
import X.ResizeRender;
import X.RgbaToI420Render;
import X.ScaleType;
import X.TextureManager;
import X.TextureRender;
import X.VeliteConfig;

import android.opengl.GLES20;

import com.ss.android.vesdklite.editor.encode.a.a;
import com.ss.android.vesdklite.editor.encode.param.VEEncodeSetting;
import com.ss.android.vesdklite.editor.frame.VEEncodeData;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.utils.VESize;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class VEFFVideoEncoder extends a {

    /**
     * Native encoder handle. Zero means none.
     */
    public long mFFEncoder;
    /**
     * Gates encoding, packet reads and extra-data reads. It is true only after native init
     * succeeds.
     */
    public boolean mIsInit;
    /**
     * Once set, later calls skip conversion and send only null planes.
     */
    public boolean mIsSendEof;
    /**
     * Set when native encoding returns -708, and cleared by release.
     */
    public boolean mIsEncodeEof;

    public ResizeRender mResizeRender;
    public RgbaToI420Render mRgbaToI420Render;
    /**
     * Target texture for resized frames at the encode size, or -1 when none exists.
     */
    public int mCatchTextureID = -1;

    public VEFFVideoEncoder(EngineResource engineResource, TextureManager textureManager) {
        super(engineResource, textureManager);
    }

    public static native long nativeCreateFFEncoder();
    public static native int nativeInitFFEncoder(long handle, Object setting);
    public static native int nativeEncodeFrame(long handle, Object y, Object u, Object v,
                                                int dataStride, int yStride, long pts, boolean isEof);
    public static native void nativeReleaseEncoder(long handle);
    public static native Object nativeGetPacket(long handle);
    public static native byte[] nativeGetExtraData(long handle);

    @Override
    public int initEncoder(VEEncodeSetting encodeSetting) {
        super.initEncoder(encodeSetting);
        this.mIsInit = false;
        this.mFFEncoder = nativeCreateFFEncoder();
        if (mFFEncoder == 0) {
            LELogcat.Log(4, "VEFFVideoEncoder", "nativeCreateFFEncoder failed");
            return -1;
        }
        int ret = nativeInitFFEncoder(this.mFFEncoder, encodeSetting);
        if (ret != 0) {
            LELogcat.Log(4, "VEFFVideoEncoder", "nativeInitFFEncoder failed");
            // Frees the native handle and resets the flags before the native error code is
            // returned.
            release();
            return ret;
        }
        this.mIsInit = true;
        // mIsInit is already true here, so an EGL failure is reported only through this return
        // value.
        return initEgl();
    }

    @Override
    public int encodeVideoFromTexture(int texture, long timeStamp, int width, int height, boolean isEof) {
        if (!mIsInit) {
            return -1;
        }
        // Yields the input texture unchanged, the cached resize texture, or -1 when resize setup
        // fails.
        int resizedTexture = resizeFrame(texture, width, height);
        if (resizedTexture <= 0) {
            LELogcat.Log(4, "VEFFVideoEncoder", "resizeFrame when encode with ffmpeg failed");
        }
        // Example: a 1280x720 input with a 720x1280 encode size is resized, so the output size is
        // 720x1280. A -1 result also counts as resized.
        boolean resized = resizedTexture != texture;
        int outWidth = resized ? mEncodeSetting.mWidth : width;
        int outHeight = resized ? mEncodeSetting.mHeight : height;

        // Only the first slot is ever filled, with the whole read-back buffer. If no frame is
        // converted, all three stay null.
        ByteBuffer[] planes = new ByteBuffer[3];
        // Only the incoming texture is checked here; a failed resize still goes on to conversion.
        if (!mIsSendEof && texture > 0) {
            // Created lazily on the first frame. Its output size is fixed from that frame's out
            // size.
            if (mRgbaToI420Render == null) {
                mEglCore.makeCurrent();
                mRgbaToI420Render = new RgbaToI420Render(mTextureManager);
                if (mRgbaToI420Render.init() != 0) {
                    mRgbaToI420Render.release();
                    mRgbaToI420Render = null;
                    return -1;
                }
                mRgbaToI420Render.pixelFormat = PixelFormat.VE_PixFmt_YUV420P;
                mRgbaToI420Render.colorTransfer = ColorTransfer.VE_ColorTransfer709;
                mRgbaToI420Render.setOutputSize(new VESize(outWidth, outHeight));
            }
            mRgbaToI420Render.render(new int[]{resizedTexture}, -1);
            ByteBuffer data = mRgbaToI420Render.mPixelBuffer;
            int dataWidth = mRgbaToI420Render.mOutputSize.width;
            int dataHeight = mRgbaToI420Render.mOutputSize.height;
            ((Buffer) data).clear();
            mRgbaToI420Render.attachTexture(mRgbaToI420Render.mOutputTexture);
            ((Buffer) data).rewind();
            // Reads 4 bytes per pixel; at 720x1280 that is 3,686,400 bytes.
            GLES20.glReadPixels(0, 0, dataWidth, dataHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data);
            TextureRender.restoreGlState();
            ((Buffer) data).position(0);
            planes[0] = data;
            planes[1] = null;
            planes[2] = null;
        }

        // Only the first end-of-stream request is logged and recorded.
        if (isEof && !mIsSendEof) {
            LELogcat.Log(3, "VEFFVideoEncoder", "Encode send eof");
            mIsSendEof = true;
        }

        // The encoded frame width and height fill the dataStride and yStride parameters.
        int ret = nativeEncodeFrame(mFFEncoder, planes[0], planes[1], planes[2],
                    outWidth, outHeight, timeStamp, isEof);
        // The native end code -708 is turned into -204 for the caller and recorded in
        // mIsEncodeEof.
        if (ret == -708) {
            LELogcat.Log(3, "VEFFVideoEncoder", "encode ffmpeg recive eof");
            mIsEncodeEof = true;
            ret = -204;
        }
        return ret;
    }

    private int resizeFrame(int texture, int width, int height) {
        // Negative sizes and sizes that already match the encode size pass the texture through
        // untouched.
        if (width < 0 || height < 0) {
            return texture;
        }
        if (width == mEncodeSetting.mWidth && height == mEncodeSetting.mHeight) {
            return texture;
        }
        // The renderer and the cache texture are set up on first use. An init failure makes this
        // call return -1.
        if (mResizeRender == null) {
            mResizeRender = new ResizeRender();
            LELogcat.Log(2, "VEFFVideoEncoder", "Resize frame " + width + "x" + height
                    + " -> " + mEncodeSetting.mWidth + ", " + mEncodeSetting.mHeight);
            if (mResizeRender.init() != 0) {
                LELogcat.Log(4, "VEFFVideoEncoder", "init resize render failed when resizeFrame in ff encoder");
                mResizeRender.release();
                mResizeRender = null;
                return -1;
            }
            // Created once, with the encode size, and reused.
            if (mCatchTextureID <= 0) {
                mCatchTextureID = mTextureManager.createTexture(mEncodeSetting.mWidth, mEncodeSetting.mHeight);
            }
        }
        // Input size is set on every call because each frame may have a different size.
        mResizeRender.setInputSize(new VESize(width, height));
        // CENTER_INSIDE fits the whole input inside the encode size without cropping.
        mResizeRender.setScaleType(ScaleType.CENTER_INSIDE);
        mResizeRender.setOutputSize(new VESize(mEncodeSetting.mWidth, mEncodeSetting.mHeight));

        mResizeRender.render(new int[]{texture}, mCatchTextureID);
        return mCatchTextureID;
    }

    private int initEgl() {
        // Encoding needs the EGL core with a shared context. Without it initEgl returns -1.
        if (mEglCore == null || !mEglCore.hasSharedContext()) {
            LELogcat.Log(4, "VEFFVideoEncoder", "can't get shared context for gl");
            return -1;
        }
        try {
            LELogcat.Log(2, "VEFFVideoEncoder", "video decoder initEgl...");
            // A 1x1 offscreen surface gives the context something to be made current on.
            mEglCore.createOffscreenSurface(1, 1);

            // When this flag is true, making the context current waits until the converter is
            // first created.
            boolean isOpt = VeliteConfig.getInstance().getBoolean("velite_compile_enable_optimize", false);
            if (!isOpt) {
                mEglCore.makeCurrent();
            }
            return 0;
        } catch (Exception e) {
            LELogcat.Log(4, "VEFFVideoEncoder", "initEgl: " + e);
            // Any EGL setup exception becomes error code -108.
            return -108;
        }
    }

    @Override
    public VEEncodeData getCodecData() {
        if (!mIsInit) {
            return null;
        }
        // The object returned by the native packet call is cast to VEEncodeData.
        return (VEEncodeData) nativeGetPacket(mFFEncoder);
    }

    @Override
    public byte[] getExtraData() {
        if (!mIsInit) {
            return null;
        }
        // The extra data is fetched from native once and reused until release clears it.
        if (mExtraData != null) {
            return mExtraData;
        }
        mExtraData = nativeGetExtraData(mFFEncoder);
        return mExtraData;
    }

    @Override
    public void release () {
        // Resetting these flags lets initEncoder start the encoder again from a clean state.
        mIsInit = false;
        mIsEncodeEof = false;
        mIsSendEof = false;
        if (mFFEncoder != 0) {
            nativeReleaseEncoder(mFFEncoder);
            mFFEncoder = 0;
        }
        if (mRgbaToI420Render != null) {
            mRgbaToI420Render.release();
            mRgbaToI420Render = null;
        }
        if (mResizeRender != null) {
            mResizeRender.release();
            mResizeRender = null;
        }

        if (mCatchTextureID > 0) {
            mTextureManager.deleteTexture(mCatchTextureID);
            mCatchTextureID = -1;
        }

        mExtraData = null;
    }
}
