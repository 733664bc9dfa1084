/*
 * Describes one media file with its storage metadata and can tell whether that file is present on
 * disk. Models sort newest first by modifyTime, compare equal only as the same instance, and write
 * themselves field by field into a Parcel, nesting an optional converted model through the same
 * writeToParcel.
 */
package com.ss.android.ugc.aweme.creativetool.media.model

import X.MediaModelCreator
import X.PathUtils

import android.os.Environment
import android.os.Parcel
import android.os.Parcelable

import java.io.File
import java.util.HashMap

/**
 * 媒体模型
 * @param id 媒体 id
 * @param filePath 媒体文件路径
 * @param name 名字
 * @param modifyTime 媒体修改时间
 * @param dateAdded 媒体添加时间
 * @param mimeType mimeType
 * @param duration 持续时间
 * @param fileSize 媒体文件的大小
 * @param width 媒体的宽
 * @param height 媒体的高
 * @param relativePath 媒体的相对路径
 * @param dateToken 时间标记
 * @param orientation 媒体拍摄的默认方向
 * @param desc 描述
 * @param metaData 元数据
 * @param fps 帧率
 * @param convertModel 转换后的媒体模型
 * @param canDecode 是否可解码
 */
class MediaModel(
    val id: Long,
    var filePath: String,
    val name: String = "",
    val modifyTime: Long = 0,
    val dateAdded: Long = 0,
    val mimeType: String,
    var duration: Long,
    val fileSize: Long = 0,
    val width: Int,
    val height: Int,
    val relativePath: String = "",
    val dateToken: Long = 0,
    val orientation: Int = 0,
    var desc: String? = "",
    var metaData: HashMap<String, String>? = null,
    var fps: Int = 0,
    var convertModel: MediaModel? = null,
    var canDecode: Boolean = false
) : Parcelable, Comparable<MediaModel> {

    fun hasLocalFile(): Boolean {
        // A non-empty filePath decides the answer alone; the rebuilt path below is used only when
        // filePath is empty.
        if (PathUtils.isNotEmpty(filePath)) {
            return File(filePath).exists()
        }
        // Here filePath is empty, so takeIf yields null and the path is built from the external
        // storage root, relativePath and name. Example: relativePath "DCIM/" and name "a.jpg" give
        // the normalized root, then the normalized "DCIM/", then "a.jpg"; an empty relativePath or
        // a lone separator leaves only the root before the name.
        val path =
            filePath.takeIf { PathUtils.isNotEmpty(filePath) }
                ?: run {
                    val rPath = when {
                        relativePath.isEmpty() || relativePath == File.separator -> PathUtils.normalizePath(
                            Environment.getExternalStorageDirectory().toString()
                        )

                        else -> {
                            PathUtils.normalizePath(Environment.getExternalStorageDirectory().toString()) + PathUtils.normalizePath(
                                relativePath
                            )
                        }
                    }

                    rPath + name
                }

        // Falls back to PathUtils.exists on the prefix-stripped filePath when the rebuilt file is
        // absent.
        return File(path).exists() || PathUtils.exists(PathUtils.stripPrefix(filePath))
    }

    val isGif: Boolean
        get() = mimeType == "image/gif"

    /**
     * Elvis binds tighter than &&, so this reads (convertModel?.isImage ?: mimeType starts with
     * "image") && !isGif: a converted model decides the image test, yet a gif mimeType here still
     * gives false.
     */
    val isImage: Boolean
        get() = convertModel?.isImage ?: mimeType.startsWith("image") && !isGif

    /**
     * Descending by modifyTime: 200 against 100 returns -1, so the newer item sorts first; equal
     * times give 0.
     */
    override fun compareTo(other: MediaModel): Int {
        return when {
            modifyTime > other.modifyTime -> -1
            modifyTime < other.modifyTime -> 1
            else -> 0
        }
    }

    /**
     * Equality and hashCode are those of Any, so two models with the same id are equal only when
     * they are the same object.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String = "MediaModel" +
            "(id=$id" +
            ", fileDes=$filePath" +
            ", name=$name" +
            ", modify=$modifyTime" +
            ", dateAdded=$dateAdded" +
            ", mimeType=$mimeType" +
            ", duration=$duration" +
            ", fileSize=$fileSize" +
            ", width=$width" +
            ", height=$height" +
            ", relativePath=$relativePath" +
            ", dateToken=$dateToken" +
            ", orientation=$orientation" +
            ", desc=$desc" +
            ", metaData=$metaData" +
            ", fps=$fps" +
            ", convertModel=$convertModel" +
            ", canDecode=$canDecode)"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order and the 1/0 presence markers form the layout CREATOR must read back in this
     * exact order; a new field changes both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.filePath)
        parcel.writeString(this.name)
        parcel.writeLong(this.modifyTime)
        parcel.writeLong(this.dateAdded)
        parcel.writeString(this.mimeType)
        parcel.writeLong(this.duration)
        parcel.writeLong(this.fileSize)
        parcel.writeInt(this.width)
        parcel.writeInt(this.height)
        parcel.writeString(this.relativePath)
        parcel.writeLong(this.dateToken)
        parcel.writeInt(this.orientation)
        parcel.writeString(this.desc)

        // A map {"a":"b"} is written as 1, 1, "a", "b"; a null map as a single 0.
        this.metaData?.let {
            parcel.writeInt(1) // has map
            parcel.writeInt(it.size) // map size
            // map items
            it.entries.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
        // write fps
        parcel.writeInt(this.fps)

        // A non-null convertModel follows a 1 marker and is written inline with the same flags.
        val model = this.convertModel
        if (model == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            model.writeToParcel(parcel, flags)
        }
        // write canDecode
        parcel.writeInt(if (this.canDecode) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaModel> = MediaModelCreator()
    }
}
