/*
 * Holds a post's publish settings, which Gson reads and writes under the given JSON names and
 * which pass between components as a Parcelable. A parcel keeps only the permission and the AIGC
 * switch, and every other field returns to its default, so copy() is the way to keep all fields.
 * The companion works on comment and share-type preferences, and the computed properties combine
 * those preferences with this instance's fields.
 */
package com.ss.android.ugc.aweme.creativetool.publish.config

import X.PublishFeatureFlags
import X.PublishPrefs
import X.PublishSettingCreator
import X.PublishStateProvider
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class PublishSetting() : Parcelable {
    @SerializedName("permission")
    var permission = 0

    @SerializedName("manually_turn_on_audience_control")
    var manuallyTurnedOnAudienceControl = false

    /**
     * Null means the user never set it, and canSaveToLocal treats that differently from a set
     * value.
     */
    @SerializedName("manually_turn_on_save_device")
    var manuallyTurnedOnSaveDevice: Boolean? = null

    /**
     * When reading, Gson also accepts any alternate key for this field. When writing, it uses the
     * primary name.
     */
    @SerializedName(value = "forceSaveToLocalWithoutWaterMark", alternate = ["LCCII", "LIILL", "LIIJJILLDILLLLLILLLLLLLLLLLLLLL"])
    var forceSaveToLocalWithoutWaterMark = false

    @SerializedName("turn_on_aigc")
    var manuallyTurnedOnAIGC = false

    @SerializedName("biz_type")
    var bizType: String? = null

    @SerializedName("user_allow_comment")
    var userAllowComment: Boolean? = null

    @SerializedName("user_allow_reuse_of_content")
    var userAllowReuseOfContent: Boolean? = null

    constructor(permission: Int) : this() {
        this.permission = permission
    }

    /**
     * Reads in the same order writeToParcel writes. The AIGC flag is true only for 1.
     */
    constructor(parcel: Parcel) : this(0) {
        permission = parcel.readInt()
        manuallyTurnedOnAIGC = parcel.readInt() == 1
    }

    fun copy(): PublishSetting {
        val result = PublishSetting(permission)
        result.manuallyTurnedOnAudienceControl = this.manuallyTurnedOnAudienceControl
        result.manuallyTurnedOnAIGC = this.manuallyTurnedOnAIGC
        result.manuallyTurnedOnSaveDevice = this.manuallyTurnedOnSaveDevice
        result.forceSaveToLocalWithoutWaterMark = this.forceSaveToLocalWithoutWaterMark
        result.bizType = this.bizType
        result.userAllowComment = this.userAllowComment
        result.userAllowReuseOfContent = this.userAllowReuseOfContent
        return result
    }

    companion object {
        @JvmField
        val CREATOR = PublishSettingCreator()

        @JvmStatic
        fun isCommentAllowed(): Boolean {
            // Defaults to allowed when nothing is stored.
            return PublishPrefs.keva.getBoolean("key_allow_comment", true)
        }

        @JvmStatic
        fun getShareType(): String {
            return PublishPrefs.keva.getString("key_share_type", "")
        }

        @JvmStatic
        fun setShareType(shareType: String) {
            PublishPrefs.keva.storeString("key_share_type", shareType)
        }
    }

    /**
     * True when the global preference forces local saving or this instance's flag is set.
     */
    val shouldForceSaveToLocal: Boolean
        get() = PublishPrefs.isForceSaveToLocal() || forceSaveToLocalWithoutWaterMark


    /**
     * The force flag wins outright. Otherwise bizType "FREE_UP_STORAGE_MODE" with a null
     * save-device choice gives false. Any other case needs the save-to-device preference on or a
     * non-empty share type. For example, bizType null with the preference off and share type "x"
     * gives true.
     */
    val canSaveToLocal: Boolean
        get() = (forceSaveToLocalWithoutWaterMark || ((bizType != "FREE_UP_STORAGE_MODE" || manuallyTurnedOnSaveDevice != null) && (PublishPrefs.isSaveToDeviceOn() || getShareType().isNotEmpty())))

    /**
     * True when the feature flag is on and the state provider returns 0, or whenever local saving
     * is forced.
     */
    val shouldSaveWithoutWaterMark: Boolean
        get() = (PublishFeatureFlags.isEnabled() && PublishStateProvider.state() == 0) || shouldForceSaveToLocal

    override fun describeContents(): Int {
        return 0
    }

    // Only the permission and the AIGC switch travel through the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(permission)
        parcel.writeInt(if (manuallyTurnedOnAIGC) 1 else 0)
    }
}
