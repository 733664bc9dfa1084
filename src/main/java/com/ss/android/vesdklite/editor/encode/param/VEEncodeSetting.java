/*
 * Holds one codec's encoder parameters: the codec type is fixed by the constructor, and the other
 * fields start at defaults that VECompileSetting.syncParamToEncode may overwrite with its own
 * positive values.
 */
package com.ss.android.vesdklite.editor.encode.param;

import support.BitRateRatio;
import support.BitrateControlMode;

public class VEEncodeSetting {

  public long mMinFreeMemorySwByteVC1For576p = 345000000L;
  public long mMinFreeMemorySwByteVC1For720p = 570000000L;
  public int mCodecType;
  public int mCrf = 15;
  public int swQP = 15;
  public int mBitrateMode = BitrateControlMode.ENCODE_BITRATE_CRF.ordinal();
  public int mPreset = VEVideoEncodePreset.ENCODE_LEVEL_ULTRAFAST.ordinal();
  public int mProfile = VEVideoEncodeProfile.ENCODE_PROFILE_UNKNOWN.ordinal();
  public long mMaxRate = 15000000L;
  public int mGop = 35;
  public long mBitrate = 4000000;
  public int mFps = 30;
  public BitRateRatio mBitRateRatio = new BitRateRatio();
  public double mQPOffset;
  public float mIFrameInterval = 1.0f;
  /**
   * -1 means no size set; syncParamToEncode fills width and height independently.
   */
  public int mHeight = -1;
  public int mWidth = -1;

  /**
   * Leaves out width, height, swQP, mIFrameInterval and the memory thresholds.
   */
  public String toString() {
    return "[VEEncodeSetting: " +
        "mCodecType=" + mCodecType +
        ", mBitrate=" + mBitrate +
        ", mHevcRatio=" + mBitRateRatio.hevcRatio +
        ", mFps=" + mFps +
        ", mCrf=" + mCrf +
        ", mBitrateMode=" + mBitrateMode +
        ", mPreset=" + mPreset +
        ", mProfile=" + mProfile +
        ", mMaxRate=" + mMaxRate +
        ", mGop=" + mGop +
        ", mQPOffset=" + mQPOffset +
        "]";
  }

  public VEEncodeSetting(int codeType) {
    mCodecType = codeType;
  }
}
