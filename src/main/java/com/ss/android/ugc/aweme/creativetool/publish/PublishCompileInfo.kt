/*
 * Holds the file paths produced when media is compiled for publishing, plus optional image lists,
 * and carries the four path strings and the no-change flag across a Parcel. getAvailableVideoPath
 * chooses between the upload and parallel upload videos by checking which file exists.
 */
package com.ss.android.ugc.aweme.creativetool.publish

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageSynthesisResult
import java.io.File
import java.io.Serializable

data class PublishCompileInfo(
    val uploadVideoPath: String,
    val watermarkVideoPath: String,
    val originSoundPath: String,
    val parallelUploadVideoPath: String,
    val isMediaFileNoChange: Boolean,
    var imagePaths: List<String>? = null,
    var imageResults: List<ImageSynthesisResult>? = null,
    var watermarkImagePaths: List<String>? = null
) : Parcelable, Serializable {
    /**
     * Reads in the same order writeToParcel writes, and the image lists fall back to null after a
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() == 1
    )

    // The image lists are not written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uploadVideoPath)
        parcel.writeString(watermarkVideoPath)
        parcel.writeString(originSoundPath)
        parcel.writeString(parallelUploadVideoPath)
        parcel.writeInt(if (isMediaFileNoChange) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getAvailableVideoPath(): String {
        val oldFile = File(uploadVideoPath)
        val parallelFile = File(parallelUploadVideoPath)
        // Uses the parallel file only when the upload file is missing and the parallel one exists;
        // if both are missing, the upload path is still returned.
        return if (oldFile.exists() || !parallelFile.exists()) {
            oldFile.absolutePath
        } else {
            parallelFile.absolutePath
        }
    }

    companion object CREATOR : Parcelable.Creator<PublishCompileInfo> {
        override fun createFromParcel(parcel: Parcel): PublishCompileInfo {
            return PublishCompileInfo(parcel)
        }

        override fun newArray(size: Int): Array<PublishCompileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
