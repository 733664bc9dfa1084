/*
 * Bundles optional inputs into one Parcelable value: a challenge, a music segment, video segments,
 * an effect, duet, prop, edit, replace-music and filter contexts, a delayed-download music item,
 * an entry-method string and several boolean flags. Every parameter defaults to null or false, so
 * callers set only what applies. propContext, editContext and replaceMusicContext are var and can
 * be reassigned after construction; the rest stay fixed. writeToParcel writes the fields in
 * declaration order, and the matching reader has to follow the same sequence.
 */
package com.ss.android.ugc.aweme.creativetool.common.model

import X.ExternalContextCreator
import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.duet.DuetContext
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext
import com.ss.android.ugc.aweme.creativetool.model.AVChallenge
import com.ss.android.ugc.aweme.creativetool.model.AVEffect
import com.ss.android.ugc.aweme.creativetool.model.AVMusic
import com.ss.android.ugc.aweme.creativetool.model.edit.ReplaceMusicContext
import com.ss.android.ugc.aweme.creativetool.prop.PropContext

data class ExternalContext(
    @field:JsonKey("record_challenge")
    val recordChallenge: AVChallenge? = null,
    @field:JsonKey("music_segment_info")
    val musicSegmentInfo: MusicSegmentInfo? = null,
    @field:JsonKey("video_segments")
    val videoSegments: List<VideoSegmentInfo>? = null,
    @field:JsonKey("effect_info")
    val effect: AVEffect? = null,

    @field:JsonKey("duet_info")
    val duetContext: DuetContext? = null,
    @field:JsonKey("record_prop_info")
    var propContext: PropContext? = null,
    @field:JsonKey("edit_context")
    var editContext: EditContext? = null,
    @field:JsonKey("replace_music_context")
    var replaceMusicContext: ReplaceMusicContext? = null,
    @field:JsonKey("delay_download_music")
    val delayDownloadMusic: AVMusic? = null,
    @field:JsonKey("delay_download_effect")
    val delayDownloadEffectAndPlugin: Boolean = false,
    @field:JsonKey("filter_context")
    val filterContext: FilterContext? = null,
    @field:JsonKey("enter_method")
    val enterMethod: String? = null,
    @field:JsonKey("force_auto_apply_effect")
    val forceAutoApplyEffect: Boolean = false,
    @field:JsonKey("auto_apply_effect_use_cache_first")
    val autoApplyEffectUseCacheFirst: Boolean = false,

    @field:JsonKey("apply_first_trending_effect")
    val applyFirstTrendingEffect: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalContext> = ExternalContextCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses three encodings. writeParcelable, for recordChallenge, effect, replaceMusicContext and
     * delayDownloadMusic, handles null by itself. The other objects get a 0/1 presence flag
     * followed by their inline writeToParcel data. Booleans are written as 0/1 ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(recordChallenge, flags)
        if (musicSegmentInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            musicSegmentInfo.writeToParcel(dest, flags)
        }
        // Null and empty are kept apart: null writes only 0, while an empty list writes 1 and then
        // a count of 0.
        if (videoSegments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoSegments.size)
            videoSegments.forEach { videoSegment ->
                videoSegment.writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(effect, flags)
        if (duetContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            duetContext.writeToParcel(dest, flags)
        }
        // propContext is a var, so the null check cannot smart-cast it; ?. is needed to compile,
        // and it runs because the check passed.
        if (propContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            propContext?.writeToParcel(dest, flags)
        }
        if (editContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            editContext?.writeToParcel(dest, flags)
        }
        dest.writeParcelable(replaceMusicContext, flags)
        dest.writeParcelable(delayDownloadMusic, flags)
        // Booleans travel as ints, 1 for true and 0 for false, in a fixed slot between the music
        // item and the filter context.
        dest.writeInt(if (delayDownloadEffectAndPlugin) 1 else 0)
        if (filterContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filterContext.writeToParcel(dest, flags)
        }
        // writeString accepts a null enterMethod, so it needs no presence flag.
        dest.writeString(enterMethod)
        // The three trailing flags must be read back in this same order, because swapping two of
        // them would silently exchange their values.
        dest.writeInt(if (forceAutoApplyEffect) 1 else 0)
        dest.writeInt(if (autoApplyEffectUseCacheFirst) 1 else 0)
        dest.writeInt(if (applyFirstTrendingEffect) 1 else 0)
    }

}
