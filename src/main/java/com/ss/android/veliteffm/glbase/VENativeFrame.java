/*
 * Holds a description of one frame, used as a plain mutable record with public fields and no
 * validation. It carries up to three texture ids, the frame and texture sizes, rotation, pts,
 * color metadata, and end-of-stream and validity flags. It also holds integer code tables for
 * pixel format, color range and color space that the color fields can be compared against.
 * logDefaultValue prints those tables, and toString prints a frame's main fields.
 */
package com.ss.android.veliteffm.glbase;

import com.ss.android.vesdklite.log.LELogcat;

public class VENativeFrame {
    /**
     * Three texture slots; toString prints all three whatever the format.
     */
    public int mTexture0;
    public int mTexture1;
    public int mTexture2;

    /**
     * -1 marks a value that has not been set yet. No code in the tables below is negative, so -1
     * cannot be mistaken for a real format.
     */
    public int mFrameFormat = -1;
    public int mFrameWidth = -1;
    public int mFrameHeight = -1;
    public int mTextureWidth = -1;
    public float mFrameRotation;
    /**
     * Unlike the size fields, this defaults to 1.0 rather than -1.
     */
    public float mSar = 1.f;
    /**
     * -1 marks an unset timestamp, in the same way as the size fields.
     */
    public long mFramePts = -1;

    public int mColorRange;
    public int mColorSpace;
    public int mColorTransferCharacteristic;
    public int mColorPrimaries;
    /**
     * Both flags default to false, so a new frame is neither end-of-stream nor valid until it is
     * set.
     */
    public boolean mIsEof;
    public boolean mIsValid;

    /**
     * These codes are public static but not final, so they can be reassigned at runtime;
     * logDefaultValue reports whatever values they hold at that moment.
     */
    public static int AVPixelFormat_AV_PIX_FMT_YUV420P      = 0;
    public static int AVPixelFormat_AV_PIX_FMT_RGBA         = 1;
    public static int AVPixelFormat_AV_PIX_FMT_YUV420P10LE  = 2;
    public static int AVPixelFormat_AV_PIX_FMT_YUV422P10LE  = 3;
    public static int AVPixelFormat_AV_PIX_FMT_NV12 = 4;
    public static int AVPixelFormat_AV_PIX_FMT_NV21 = 5;

    /**
     * Color range codes, used for comparison with mColorRange.
     */
    public static int AVColorRange_AVCOL_RANGE_UNSPECIFIED = 0;
    public static int AVColorRange_AVCOL_RANGE_MPEG = 1;
    public static int AVColorRange_AVCOL_RANGE_JPEG = 2;

    public static int AVColorSpace_AVCOL_SPC_RGB          =  0;
    public static int AVColorSpace_AVCOL_SPC_BT709        =  1;
    public static int AVColorSpace_AVCOL_SPC_UNSPECIFIED  =  2;
    public static int AVColorSpace_AVCOL_SPC_RESERVED     =  3;
    public static int AVColorSpace_AVCOL_SPC_FCC          =  4;
    public static int AVColorSpace_AVCOL_SPC_BT470BG      =  5;
    public static int AVColorSpace_AVCOL_SPC_SMPTE170M    =  6;
    public static int AVColorSpace_AVCOL_SPC_SMPTE240M    =  7;
    public static int AVColorSpace_AVCOL_SPC_YCGCO        =  8;
    /**
     * Shares the value 8 with the entry above, so a color space code of 8 cannot tell these two
     * apart.
     */
    public static int AVColorSpace_AVCOL_SPC_YCOCG        =  8;
    public static int AVColorSpace_AVCOL_SPC_BT2020_NCL   =  9;
    public static int AVColorSpace_AVCOL_SPC_BT2020_CL    = 10;
    public static int AVColorSpace_AVCOL_SPC_SMPTE2085    = 11;

    public VENativeFrame(){

    }

    /**
     * Builds one string with each code on its own line and logs it at level 3. It takes no frame
     * and reads only the static tables.
     */
    public static void logDefaultValue (){
        LELogcat.Log(3,"VENativeFrame", "\n" +
                    "AVPixelFormat_AV_PIX_FMT_YUV420P:"            + AVPixelFormat_AV_PIX_FMT_YUV420P  + ",\n" +
                    " AVPixelFormat_AV_PIX_FMT_RGBA:"              + AVPixelFormat_AV_PIX_FMT_RGBA  + ",\n" +
                    " AVPixelFormat_TEPixFmt_YUV420P10LE:"         + AVPixelFormat_AV_PIX_FMT_YUV420P10LE  + ",\n" +
                    " AVPixelFormat_TEPixFmt_YUV422P10LE:"         + AVPixelFormat_AV_PIX_FMT_YUV422P10LE  + ",\n" +
                    " AVPixelFormat_AV_PIX_FMT_NV12:"              + AVPixelFormat_AV_PIX_FMT_NV12  + ",\n" +
                    " AVPixelFormat_AV_PIX_FMT_NV21:"              + AVPixelFormat_AV_PIX_FMT_NV21  + ",\n" +
                    " AVColorRange_AVCOL_RANGE_UNSPECIFIED:"       + AVColorRange_AVCOL_RANGE_UNSPECIFIED  + ",\n" +
                    " AVColorRange_AVCOL_RANGE_MPEG:"              + AVColorRange_AVCOL_RANGE_MPEG  + ",\n" +
                    " AVColorRange_AVCOL_RANGE_JPEG:"              + AVColorRange_AVCOL_RANGE_JPEG  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_RGB:"                 + AVColorSpace_AVCOL_SPC_RGB  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_BT709:"               + AVColorSpace_AVCOL_SPC_BT709  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_UNSPECIFIED:"         + AVColorSpace_AVCOL_SPC_UNSPECIFIED  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_RESERVED:"            + AVColorSpace_AVCOL_SPC_RESERVED  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_FCC:"                 + AVColorSpace_AVCOL_SPC_FCC  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_BT470BG:"             + AVColorSpace_AVCOL_SPC_BT470BG  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_SMPTE170M:"           + AVColorSpace_AVCOL_SPC_SMPTE170M  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_SMPTE240M:"           + AVColorSpace_AVCOL_SPC_SMPTE240M  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_YCGCO:"               + AVColorSpace_AVCOL_SPC_YCGCO  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_YCOCG:"               + AVColorSpace_AVCOL_SPC_YCOCG  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_BT2020_NCL:"          + AVColorSpace_AVCOL_SPC_BT2020_NCL  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_BT2020_CL:"           + AVColorSpace_AVCOL_SPC_BT2020_CL  + ",\n" +
                    " AVColorSpace_AVCOL_SPC_SMPTE2085:"           + AVColorSpace_AVCOL_SPC_SMPTE2085
        );
    }

    /**
     * Omits mFrameRotation, mSar and mIsValid; the color fields are printed as raw integer codes.
     */
    public String toString(){
        return "mFrameFormat:" + mFrameFormat +
                ", mTextures:[" + mTexture0 + "," + mTexture1 + "," + mTexture2 +
                "], mFrameWidth:" + mFrameWidth +
                ", mFrameHeight:" + mFrameHeight +
                ", mTextureWidth:" + mTextureWidth +
                ", mFramePts:" + mFramePts +
                ", mColorRange:" + mColorRange +
                ", mColorSpace:" + mColorSpace +
                ", mColorTransferCharacteristic:" + mColorTransferCharacteristic +
                ", mColorPrimaries:" + mColorPrimaries +
                ", mIsEof:" + mIsEof;
    }
}
