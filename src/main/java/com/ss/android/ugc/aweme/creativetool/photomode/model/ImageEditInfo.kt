/*
 * Records a photo's crop state in the editor: bitmap size, ratio mode and ratio, offsets, scales,
 * the full-screen flag and the source and target crop rectangles. The fields are mutable,
 * updateCropRect replaces the crop rectangle together with the manual-crop flag, and writeToParcel
 * writes the fields in a fixed order that ImageEditInfoCreator must mirror.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.model

import common.ImageEditInfoCreator
import android.util.Log
import com.google.gson.annotations.SerializedName
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

/**
 * 图片编辑页裁剪参数
 * 作用：用于记录图片编辑页裁剪所有相关参数
 */
data class ImageEditInfo(
    @SerializedName("temp_synthesis_path")
    var tempSynthesisPath: String? = null,
    @SerializedName("width")
    var bitmapWidth: Int = 0,
    @SerializedName("height")
    var bitmapHeight: Int = 0,
    @SerializedName("ratio_mode")
    var ratioMode: Int = -1,
    @SerializedName("ratio")
    var ratio: Float = -1f,
    @SerializedName("offset_x")
    var offsetX: Float? = null,
    @SerializedName("offset_y")
    var offsetY: Float? = null,
    @SerializedName("initialize_scale_value")
    var initializeScaleValue: Float? = null,
    @SerializedName("scale_after_crop")
    var scaleAfterCrop: Float? = null,
    @SerializedName("is_full_screen")
    var isFullScreen: Boolean = false,
    @SerializedName("src_crop_rect")
    var srcCropRect: Rect? = null,
    @SerializedName("crop_rect")
    var cropRect: RectF? = null,
    @SerializedName("is_manual_crop")
    var isManualCrop: Boolean = false
) : Parcelable {

    /**
     * Sets the crop rectangle and the manual flag together and logs both; a null rectangle is
     * accepted and stored as it is.
     */
    fun updateCropRect(cropRect: RectF?, isManualCrop: Boolean) {
        val tag = "ImageEditInfo"
        Log.i(tag, "$cropRect, manualCrop: $isManualCrop")
        this.cropRect = cropRect
        this.isManualCrop = isManualCrop
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageEditInfo> = ImageEditInfoCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(tempSynthesisPath)
        writeInt(bitmapWidth)
        writeInt(bitmapHeight)
        writeInt(ratioMode)
        writeFloat(ratio)
        // Each nullable float is written as a 0/1 marker, followed by the value only when it is
        // present; for example, offsetX null and offsetY 2.5 write 0, then 1 and 2.5.
        if (offsetX == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(offsetX!!)
        }
        if (offsetY == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(offsetY!!)
        }
        if (initializeScaleValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(initializeScaleValue!!)
        }
        if (scaleAfterCrop == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(scaleAfterCrop!!)
        }
        // Booleans are written as ints, 1 for true and 0 for false.
        writeInt(if (isFullScreen) 1 else 0)
        // writeParcelable also records the class name of the rectangle, or a null marker when the
        // rectangle is absent.
        writeParcelable(srcCropRect, flags)
        writeParcelable(cropRect, flags)
        writeInt(if (isManualCrop) 1 else 0)
    }

    override fun describeContents() = 0
}
