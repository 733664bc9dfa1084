/*
 * Holds region, user, device and action strings with an application Context and a JSONObject, plus
 * two optional string suppliers set after construction. Because it is not a data class, equals,
 * hashCode and toString are written out over the six constructor properties. All three must be
 * edited together when one of those properties is added.
 */
package app.core

import android.content.Context
import org.json.JSONObject

class UserRequestContext(
    @JvmField
    val region: String?,
    @JvmField
    val userId: String?,
    @JvmField
    val deviceId: String?,
    @JvmField
    val userAction: String?,
    @JvmField
    val applicationContext: Context,
    @JvmField
    val extraInfo: JSONObject
) {
    /**
     * Context and JSONObject are compared with their own equals.
     */
    override fun equals(data: Any?): Boolean {
        // The same reference is equal at once, and null or another type fails the is-check. After
        // that, properties are compared in declaration order and the first mismatch returns false.
        if (this === data) return true ;
        if (data !is UserRequestContext) return false ;
        if (!(this.region == data.region)) return false ;
        if (!(this.userId == data.userId)) return false ;
        if (!(this.deviceId == data.deviceId)) return false ;
        if (!(this.userAction == data.userAction)) return false ;
        if (!(this.applicationContext == data.applicationContext)) return false ;
        if (!(this.extraInfo == data.extraInfo)) return false ;
        return true ;
    }

    override fun hashCode(): Int {
        // Combines the six constructor values in declaration order with a factor of 31; each null
        // string counts as 0.
        return ((((((region?.hashCode() ?: 0) * 31 + (userId?.hashCode() ?: 0)) * 31 + (deviceId?.hashCode() ?: 0)) * 31 + (userAction?.hashCode() ?: 0)) * 31 + applicationContext.hashCode()) * 31 + extraInfo.hashCode())
    }

    /**
     * The printed label differs from the class name, so searching logs for the class name will not
     * find these lines.
     */
    override fun toString(): String {
        return "TTPOrbuContext(region=${region}, userId=${userId}, deviceId=${deviceId}, userAction=${userAction}, applicationContext=${applicationContext}, extraInfo=${extraInfo})"
    }

    /**
     * Declared in the body, so these suppliers are left out of equals, hashCode and toString, and
     * setting them never changes equality.
     */
    @JvmField
    var primarySupplier: (() -> String)? = null

    /**
     * Like primarySupplier, it is outside equality and starts null, so callers check it before
     * invoking.
     */
    @JvmField
    var fallbackSupplier: (() -> String)? = null
}
