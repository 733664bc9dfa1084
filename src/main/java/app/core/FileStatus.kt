/*
 * Records one changed path: its change type, whether it is a folder, and optional raw bytes.
 */
package app.core

class FileStatus(
    @JvmField
    val path: String,
    @JvmField
    val type: FileChangeType,
    @JvmField
    val isFolder: Boolean,
    @JvmField
    val content: ByteArray?
) {
    override fun hashCode(): Int {
        // Hashes the byte array by content rather than identity, matching the contentEquals check
        // in equals; a null array adds 0.
        return (((path.hashCode() * 31 + type.hashCode()) * 31 + (if (isFolder) 1 else 0)) * 31 + (content?.contentHashCode() ?: 0))
    }

    override fun toString(): String {
        return "FileStatus(path=${path}, type=${type}, isFolder=${isFolder}, content=${content?.contentToString()})"
    }

    override fun equals(data: Any?): Boolean {
        if (this === data) return true ;
        if (data !is FileStatus) return false ;
        if (!(this.path == data.path)) return false ;
        if (!(this.type == data.type)) return false ;
        if (!(this.isFolder == data.isFolder)) return false ;
        // contentEquals on nullable arrays treats two nulls as equal and a null against an array
        // as unequal.
        if (!(this.content.contentEquals(data.content))) return false ;
        return true ;
    }
}
