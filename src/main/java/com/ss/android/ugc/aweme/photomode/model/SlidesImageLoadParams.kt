/*
 * Carries the metrics of one slide image load (timing, status, URLs, sizes, bitrate gear, cache,
 * HEIC and bitmap settings) as a Parcelable so they can be passed through a Parcel. writeToParcel
 * flattens every property in constructor order. The CREATOR from SlidesImageLoadParamsCreator
 * rebuilds the object and must read the values back in that same sequence. Nullable Ints are
 * written as a presence flag followed by the value, and Booleans as 1 or 0.
 */
package com.ss.android.ugc.aweme.photomode.model

import X.SlidesImageLoadParamsCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * 图片加载的各项指标
 */
data class SlidesImageLoadParams(
  val imageLoadStartTime: Long,
  val duration: Long,
  val status: Int,
  val index: Int,
  val url: String?,
  val totalCount: Int,
  val aid: String?,
  /**
   * 是否在图片加载过程中使用了动态码率优化
   */
  val useMultiBitRate: Boolean,
  /**
   * 通知图片加载的sceneName
   */
  val sourceFromScene: String?,
  /**
   * 动态码率优化上报的errorCode
   */
  val playLadderErrCode: Int?,
  /**
   * 此次的实际使用的playLadderGear
   */
  val playLadderGear: String?,
  /**
   * 所有可选的码率档位
   */
  val allBitrateGears: String?,
  val resolution: String?,
  /**
   * 最终绘制的图片的宽
   */
  val width: Int?,
  /**
   * 最终绘制的图片的长
   */
  val height: Int?,
  /**
   * 图片绘制的原始宽
   */
  val originWidth: Int?,
  /**
   * 图片绘制的原始高
   */
  val originHeight: Int?,
  /**
   * 图片大小
   */
  val imageSize: Int?,
  /**
   * 图片是否存在缓存
   */
  val isImageCached: Boolean,
  /**
   * 大图url
   */
  val originalUrl: String?,
  /**
   * 本次加载所使用的加载器类型
   */
  val photoLoaderType: String?,
  /**
   * 是否使用了封面兜底
   */
  val useCoverImage: Boolean,
  /**
   * imageRequest 报错码
   */
  val statusCode: Int?,
  /**
   * 当前 imageRequest 连接状态信息
   */
  val requestInfo: String?,
  /**
   * 错误信息
   */
  val errorMsg: String?,
  /**
   * Heic 能力是否 enable
   */
  val isHeicFormatSupport: Boolean,
  /**
   * Heic 硬解开关
   */
  val isHeicHardDecoded: Boolean,
  /**
   * 加载图片所用的 Bitmap 配置
   */
  val bitmapConfig: String,
) : Parcelable {

  /**
   * The order of these writes is the wire format. Adding, removing or reordering a write shifts
   * every later value for the reader, so any change needs the same change in the creator's reads.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(imageLoadStartTime)
    parcel.writeLong(duration)
    parcel.writeInt(status)
    parcel.writeInt(index)
    parcel.writeString(url)
    parcel.writeInt(totalCount)
    parcel.writeString(aid)
    // Booleans have no direct write here, so they go as an Int: 1 for true, 0 for false.
    parcel.writeInt(if (useMultiBitRate) 1 else 0)
    parcel.writeString(sourceFromScene)
    // A nullable Int takes one or two slots: 0 alone for null, or 1 followed by the value. For
    // example, 404 writes 1 then 404, while null writes only 0. The same pattern repeats for width
    // through statusCode.
    playLadderErrCode.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it)
      }
    }
    parcel.writeString(playLadderGear)
    parcel.writeString(allBitrateGears)
    parcel.writeString(resolution)
    width.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it)
      }
    }
    height.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it)
      }
    }
    originWidth.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it)
      }
    }
    originHeight.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it)
      }
    }
    imageSize.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it)
      }
    }
    parcel.writeInt(if (isImageCached) 1 else 0)
    parcel.writeString(originalUrl)
    parcel.writeString(photoLoaderType)
    parcel.writeInt(if (useCoverImage) 1 else 0)
    statusCode.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it)
      }
    }
    parcel.writeString(requestInfo)
    parcel.writeString(errorMsg)
    parcel.writeInt(if (isHeicFormatSupport) 1 else 0)
    parcel.writeInt(if (isHeicHardDecoded) 1 else 0)
    // Strings, nullable or not, are written without a flag, because writeString accepts null.
    parcel.writeString(bitmapConfig)
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SlidesImageLoadParams> = SlidesImageLoadParamsCreator()
  }
}
