/*
 * Holds a failure's uid, status code, and optional token and version as an immutable value, and
 * uses the uid as its region.
 */
package app.core

class FailureResult(

    val uid:String,
    val statusCode:Int,
    val token:String?,
    val version:String?
) :RegionSource() {

    override fun resolveRegion(): String =uid

    /**
     * Equality and hashCode cover all four fields. Results that differ only in token or version
     * are not equal, and null fields hash as 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailureResult) return false

        if (uid != other.uid) return false
        if (statusCode != other.statusCode) return false
        if (token != other.token) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + statusCode
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String   = "Failure(uid=$uid, statusCode=$statusCode, token=$token, version=$version)"

}
