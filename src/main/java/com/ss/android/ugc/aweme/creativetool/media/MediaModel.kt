/*
 * Describes one media item by its file location, type, size, dimensions and timestamps, and
 * carries it across Android process boundaries by writing each field to a Parcel in a fixed order
 * that the companion CREATOR reads back in the same order. The optional metaData and the nested
 * convertModel are each preceded by an int flag that tells the reader whether data follows, and
 * convertModel nests recursively. Sorting puts the newest modify first, and isImage asks
 * convertModel before using the item's own mimeType.
 */
package com.ss.android.ugc.aweme.creativetool.media

import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import X.PathUtils
import java.io.File

data class MediaModel(
    val mediaId: Long,
    var filePath: String,
    val name: String = "",
    val modify: Long = 0,
    val dateAdded: Long = 0,
    val mimeType: String,
    var duration: Long,
    val fileSize: Long = 0,
    val width: Int,
    val height: Int,
    val relativePath: String = "",
    val dateToken: Long = 0,
    val orientation: Int = 0,
    var description: String = "",
    var metaData: HashMap<String, String>? = null,
    var fps: Int = 0,
    var convertModel: MediaModel? = null
) : Parcelable, Comparable<Any> {

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaModel {
            // Reads must follow the exact order and types of writeToParcel; shifting or dropping
            // one read misaligns every later field. Null strings become empty strings here.
            val mediaId = parcel.readLong()
            val filePath = parcel.readString() ?: ""
            val name = parcel.readString() ?: ""
            val modify = parcel.readLong()
            val dateAdded = parcel.readLong()
            val mimeType = parcel.readString() ?: ""
            val duration = parcel.readLong()
            val fileSize = parcel.readLong()
            val width = parcel.readInt()
            val height = parcel.readInt()
            val realPath = parcel.readString() ?: ""
            val dateToken = parcel.readLong()
            val orientation = parcel.readInt()
            val desc = parcel.readString() ?: ""
            // A flag of 1 means a map follows as a count and then that many key/value string
            // pairs; for {"a" to "b"} the parcel holds 1, 1, "a", "b". A flag of 0 yields null,
            // not an empty map.
            val mata = if (parcel.readInt() == 1) parcel.readInt().let {
                val hashMap = hashMapOf<String, String>()
                for (i in 0 until it) {
                    val pair = (parcel.readString() ?: "") to (parcel.readString() ?: "")
                    hashMap[pair.first] = pair.second
                }
                hashMap
            } else null

            val fps = parcel.readInt()

            // Flag 1 means a whole nested model follows, read by calling this method recursively;
            // that nested model may carry another one in turn.
            val convert = if (parcel.readInt() == 0) null else createFromParcel(parcel)

            return MediaModel(
                mediaId,
                filePath,
                name,
                modify,
                dateAdded,
                mimeType,
                duration,
                fileSize,
                width,
                height,
                realPath,
                dateToken,
                orientation,
                desc,
                mata,
                fps,
                convert
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MediaModel>(size)
    }

    /**
     * Defers to Any, so equality and hashing are by instance: two models with identical fields are
     * unequal unless they are the same object.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String {
        return "MediaModel(id=$mediaId, fileDes=$filePath, name=$name, modify=$modify, " +
            "dateAdded=$dateAdded, mimeType=$mimeType, duration=$duration, fileSize=$fileSize, " +
            "width=$width, height=$height, relativePath=$relativePath, dateToken=$dateToken, " +
            "orientation=$orientation, desc=$description, metaData=$metaData, fps=$fps, " +
            "convertModel=$convertModel)"
    }

    /**
     * With a non-empty filePath, checks that file directly; otherwise rebuilds a path under
     * external storage from relativePath and name, and only if that file is absent falls back to
     * the PathUtils check.
     */
    fun fileExists() = if (PathUtils.isNotEmpty(filePath)) {
        File(filePath).exists()
    } else {
        // build the path from the external storage root, the relative path and the name
        val path = if (PathUtils.isNotEmpty(filePath)) {
            filePath
        } else {
            // An empty or bare-separator relativePath is skipped, so name is appended directly
            // after the normalized storage root.
            if (relativePath.isEmpty() || relativePath == File.separator) {
                PathUtils.normalizePath(Environment.getExternalStorageDirectory().toString()) + name
            } else {
                PathUtils.normalizePath(Environment.getExternalStorageDirectory().toString()) + PathUtils.normalizePath(relativePath) + name
            }
        }
        val exist = File(path).exists()
        if (!exist) {
            PathUtils.exists(PathUtils.stripPrefix(filePath))
        } else {
            exist
        }
    }

    fun isGif() = mimeType == "image/gif"

    /**
     * A set convertModel decides image-ness in place of this mimeType, but a GIF by this item's
     * own mimeType is never an image; video/mp4 with an image/jpeg convertModel gives true.
     */
    fun isImage(): Boolean = (convertModel?.isImage() ?: mimeType.startsWith("image")) && !isGif()

    /**
     * Sorts by modify descending: 200 against 100 gives -1, so the newer item comes first. other
     * must be a MediaModel, or the cast throws ClassCastException.
     */
    override fun compareTo(other: Any): Int {
        val src = this
        val tar = other as MediaModel
        if (src.modify > tar.modify) {
            return -1
        }
        return if (src.modify < tar.modify) {
            1
        } else {
            0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mediaId)
        parcel.writeString(filePath)
        parcel.writeString(name)
        parcel.writeLong(modify)
        parcel.writeLong(dateAdded)
        parcel.writeString(mimeType)
        parcel.writeLong(duration)
        parcel.writeLong(fileSize)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(relativePath)
        parcel.writeLong(dateToken)
        parcel.writeInt(orientation)
        parcel.writeString(description)
        // Writes 1, the size, then each key and value, or just 0 when metaData is null; CREATOR
        // relies on this framing.
        metaData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeInt(fps)

        // The nested model is written inline with the same flags, so CREATOR can read it back
        // recursively after the 1 flag.
        convertModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

}
