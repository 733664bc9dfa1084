/*
 * Holds the context of one capture session. Gson serializes it under snake_case keys, and Android
 * components pass it to each other as a Parcelable. The derived getters combine original, videoTab
 * and isTakePhoto to classify the session. writeToParcel flattens every field, transient ones
 * included, in a fixed order that CREATOR has to read back identically.
 */
package com.ss.android.ugc.aweme.creativetool.common.model

import X.CreativeInfoCreator
import X.FeatureFlags
import X.PreferenceHolder
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel
import com.ss.android.ugc.aweme.sticker.data.CreateAnchorInfo
import java.util.UUID

data class CreativeInfo(
        @SerializedName("creation_id")
        val creationId: String = UUID.randomUUID().toString(),
        @SerializedName("original")
        val original: Int = 1,
        @SerializedName("video_tab")
        val videoTab: String = "video_15",
        @SerializedName("camera_position")
        val cameraPosition: Int = PreferenceHolder.keva.getInt("key_flip_position", 0),
        @SerializedName("count_down_mode")
        val countdownMode: Int? = null,
        @SerializedName("has_origin_sound")
        val hasOriginSound: Boolean = true,
        @SerializedName("music_original")
        val musicOriginal: String = "",
        @SerializedName("is_from_draft")
        val isFromDraft: Boolean = false,
        @SerializedName("create_anchor_info")
        val createAnchorInfo: List<CreateAnchorInfo>? = null,
        @SerializedName("current_prop_from")
        val currentPropFrom: List<PropItemModel>? = null,
        @SerializedName("from_prop_id")
        var fromPropId: String? = null,
        @SerializedName("from_prop_resource_id")
        var fromPropResourceId: String? = null,
        @SerializedName("prop_panel_model_request_id")
        var propPanelModelRequestId: String? = null,
        @SerializedName("is_mix")
        val isMix: Boolean = false,
        @SerializedName("take_photo")
        val isTakePhoto: Boolean? = null,
        @SerializedName("aigc_type")
        var aigcType: Int = 0, // 标记aigc类型

        @SerializedName(alternate = ["LICI", "L"], value = "from_draft_re_record")
        var fromDraftReRecord: Boolean = false,

        @SerializedName(alternate = ["LII", "LIILL", "LIIJJILLDILLLLLILLLLLLLLLLLLLLL"], value = "from_clip_page_2_edit_page")
        var fromClipPage2EditPage: Boolean = false,

        @SerializedName("is_from_add_to_story")
        val isFromAddToStory: Boolean = false,

        // 以下字段不参与序列化
        @Transient
        var canShowSwitchModeBtn: Boolean = false,

        @Transient
        val launchFromMediaAlbum: Boolean = false,

        @Transient
        var landingMainPageTabIndexAfterPublish: String? = null,

        @Transient
        var lastPropClickTime: Long? = null,

        @Transient
        val recordMode: String? = null, //进入拍摄页时的拍摄模式

        @Transient
        var isFromNotification: Boolean = false,

        @Transient
        val fromEffectCategoryKey: String? = null,
) : Parcelable {

    // True only when fromPropId is set and equals the propId of the first entry in
    // currentPropFrom; a null or empty list yields false.
    val isFromCurrentProp: Boolean
        get() {
            if (fromPropId == null) {
                return false
            }
            return currentPropFrom?.getOrNull(0)?.propId == fromPropId
        }

    // original 0 and 2 always count and 1 never does; 3 counts unless isPhotoMode holds. With
    // original 3 the fallback in isPhotoMode is always false, because it needs original 1. So only
    // an explicit isTakePhoto = true excludes it.
    val isVideoOriginal: Boolean
        get() = original == 0 || original == 2 || (original == 3 && !isPhotoMode)

    val isOriginalMode2: Boolean
        get() = original == 2

    // Needs both the global flag and original 3.
    val isOriginalModeWithFlag: Boolean
        get() = FeatureFlags.isEnabled() && original == 3

    // 未显式指定时，按拍照 tab 且 original == 1 判断
    val isPhotoMode: Boolean
        get() = isTakePhoto ?: (videoTab == "photo" && original == 1)

    // No file descriptors are written, so the contents mask is 0.
    override fun describeContents(): Int {
        return 0
    }

    // The field order here is the wire format. CREATOR must read the same sequence and types, so
    // adding or moving a field means changing both sides together.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(creationId)
        dest.writeInt(original)
        dest.writeString(videoTab)
        dest.writeInt(cameraPosition)
        // A nullable scalar is written as a presence int (0 absent, 1 present), followed by the
        // value only when present. For example, countdownMode 3 becomes 1, 3 and null becomes 0.
        if (countdownMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(countdownMode)
        }
        // Booleans go out as ints 1 or 0.
        dest.writeInt(if (hasOriginSound) 1 else 0)
        dest.writeString(musicOriginal)
        dest.writeInt(if (isFromDraft) 1 else 0)
        // Lists add a size after the presence flag, then each element writes itself. A list of two
        // anchors becomes 1, 2, anchor, anchor.
        if (createAnchorInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(createAnchorInfo.size)
            createAnchorInfo.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (currentPropFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentPropFrom.size)
            currentPropFrom.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // writeString accepts null directly, so nullable strings need no separate presence flag.
        dest.writeString(fromPropId)
        dest.writeString(fromPropResourceId)
        dest.writeString(propPanelModelRequestId)
        dest.writeInt(if (isMix) 1 else 0)
        // isTakePhoto keeps three states, so isPhotoMode can still tell unset from false after a
        // round trip.
        if (isTakePhoto == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTakePhoto) 1 else 0)
        }
        dest.writeInt(aigcType)
        dest.writeInt(if (fromDraftReRecord) 1 else 0)
        dest.writeInt(if (fromClipPage2EditPage) 1 else 0)
        dest.writeInt(if (isFromAddToStory) 1 else 0)
        // Transient fields are parceled too, so they survive passing between components even
        // though Gson drops them.
        dest.writeInt(if (canShowSwitchModeBtn) 1 else 0)
        dest.writeInt(if (launchFromMediaAlbum) 1 else 0)
        dest.writeString(landingMainPageTabIndexAfterPublish)
        if (lastPropClickTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastPropClickTime ?: 0L)
        }
        dest.writeString(recordMode)
        dest.writeInt(if (isFromNotification) 1 else 0)
        dest.writeString(fromEffectCategoryKey)
    }

    // Android looks up a static field named CREATOR to rebuild the object; @JvmField exposes it as
    // a plain static field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreativeInfo> = CreativeInfoCreator()
    }
}
