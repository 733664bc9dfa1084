/*
 * Tracks page-load performance per page type by keeping one mutable event per type in a map and
 * stamping milestones with SystemClock.uptimeMillis. Callers get an event with createEvent or
 * getOrCreateEvent, then call its mark methods; each mark records its time once and emits a small
 * mini_drama_page_stage event. reportStage then rewrites the stored times as clamped offsets from
 * the click time. It logs the whole event, serialized by LegacyJsonService, as
 * mini_drama_page_performance, and drops it from the map unless the stage is ON_CLICK_ENTER.
 * Lookups that find nothing return a shared placeholder event that most methods ignore.
 */
package com.ss.android.ugc.aweme.util

import X.AppLogEventLogger as EventLogger
import common.PerfErrorCode
import common.PerfPage
import com.google.gson.annotations.SerializedName
import android.os.SystemClock
import com.ss.android.ugc.aweme.legacy.LegacyJsonService
import org.json.JSONObject

object MiniDramaPagePerformanceMonitor {
    /**
     * Keyed by PerfPage.value, so each page type holds at most one live event; a later createEvent
     * for the same type replaces the stored one.
     */
    private val eventsByPageType = mutableMapOf<String, PagePerformanceEvent>()

    /**
     * Always builds a fresh event and registers it, replacing any event already stored for this
     * page type, so the old event's timestamps are no longer reachable through the map.
     */
    @JvmStatic
    fun createEvent(pageType: PerfPage): PagePerformanceEvent {
        return PagePerformanceEvent().apply {
            this.pageType= pageType.value
            eventsByPageType[pageType.value] = this
        }
    }

    /**
     * Reuses the stored event when there is one; the comparison with the placeholder is by
     * reference because PagePerformanceEvent does not override equals. Otherwise it creates and
     * registers a new event, as createEvent does.
     */
    @JvmStatic
    fun getOrCreateEvent(pageType: PerfPage): PagePerformanceEvent {
        if (getEvent(pageType) != emptyEvent) {
            return getEvent(pageType)
        }

        return PagePerformanceEvent().apply {
            this.pageType= pageType.value
            eventsByPageType[pageType.value] = this
        }
    }

    /**
     * Never returns null: a missing page type yields the shared placeholder, which most mark and
     * update methods treat as a no-op.
     */
    @JvmStatic
    fun getEvent(pageType: PerfPage): PagePerformanceEvent {
        return eventsByPageType[pageType.value] ?: emptyEvent
    }

    /**
     * Keeps durations in 0..70000 ms and maps anything else to -1. Example: a milestone never
     * stamped stays 0, so with onClickEnter 5000 the offset 0 - 5000 = -5000 becomes -1; an offset
     * of 70001 also becomes -1.
     */
    @JvmStatic
    fun clampDuration(duration: Long): Long {
        return if (duration >= 0 && duration < 70_001) duration else -1
    }

    /**
     * Shared sentinel returned for unknown page types; it is never put in the map, and the guarded
     * methods compare against it by identity.
     */
    private val emptyEvent: PagePerformanceEvent = PagePerformanceEvent();
    /**
     * One page visit's metrics. Timestamp fields hold uptimeMillis values, with 0 meaning not yet
     * reached, until reportStage overwrites them in place with offsets from onClickEnter.
     */
    class PagePerformanceEvent {

        /**
         * Also the key of this event in eventsByPageType; reportStage removes the event by this
         * value.
         */
        @SerializedName("page_type")
        var pageType: String = ""

        @SerializedName("cache_source")
        var cacheSource: String = ""

        @SerializedName("stage")
        var stage: String = ""

        @SerializedName("expired_time")
        var expiredTime: Long = 0

        /**
         * Baseline for every offset; it is set once by markClickEnter and reset to 0 by
         * reportStage after use.
         */
        @SerializedName("on_click_enter")
        var onClickEnter: Long = 0

        @SerializedName("on_create_df_start")
        var onCreateDFStart: Long = 0

        @SerializedName("on_create_start")
        var onCreateStart: Long = 0

        @SerializedName("is_cache_data")
        var isCacheData: Int = 0

        @SerializedName("load_data_start")
        var loadDataStart: Long = 0

        @SerializedName("load_data_fail_end")
        var loadDataFailEnd: Long = 0

        @SerializedName("load_data_success_end")
        var loadDataSuccessEnd: Long = 0

        @SerializedName("view_first_frame")
        var viewFirstFrame: Long = 0

        @SerializedName("video_first_frame")
        var videoFirstFrame: Long = 0

        @SerializedName("on_page_hide")
        var onPageHide: Long = 0

        /**
         * Computed by reportStage from the raw start and end stamps rather than stamped directly.
         */
        @SerializedName("load_data_duration")
        var loadDataDuration: Long = 0

        @SerializedName("load_data_mix_page_start")
        var loadDataMixPageStart: Long = 0

        @SerializedName("load_data_mix_page_success_end")
        var loadDataMixPageSuccessEnd: Long = 0

        @SerializedName("load_data_mix_page_fail_end")
        var loadDataMixPageFailEnd: Long = 0

        @SerializedName("load_data_mix_page_duration")
        var loadDataMixPageDuration: Long = 0

        @SerializedName("error_code")
        var errorCode: String = ""

        @SerializedName("error_msg")
        var errorMsg: String = ""

        @SerializedName("is_aab_bound")
        var isAABBound: Int = 0

        @SerializedName("enter_from")
        var enterFrom: String = ""

        @SerializedName("enter_method")
        var enterMethod: String = ""

        @SerializedName("is_drama_invalid")
        var isDramaInvalid: Int = 0

        @SerializedName("is_from_last_watch")
        var isFromLastWatch: Int = 0

        @SerializedName("force_insert_id")
        var forceInsertId: String = ""

        @SerializedName("cache_status")
        var cacheStatus: String = ""

        @SerializedName("is_base_code")
        var isBaseCode: Int = 0

        /**
         * reportStage clears this to false just before the full payload is logged.
         */
        @SerializedName("pass_force_login_in_session")
        var passForceLoginInSession: Boolean = false

        @SerializedName("preload_task_status")
        var preloadTaskStatus: String = ""

        @SerializedName("landing_tab")
        var landingTab: String = ""

        @SerializedName("mix_page_type")
        var mixPageType: Int = 0

        companion object {
            @JvmStatic
            fun markClickEnter(event: PagePerformanceEvent) {
                // Skips the placeholder and repeat clicks, so only the first click on an event
                // sets the baseline.
                if (event == emptyEvent || event.onClickEnter != 0L) {
                    return;
                }
                event.stage = PerfErrorCode.ON_CLICK_ENTER.value
                // The full payload is logged before onClickEnter is stamped, so it carries
                // onClickEnter 0 and stage ON_CLICK_ENTER.
                EventLogger.onEventV3("mini_drama_page_performance", JSONObject(LegacyJsonService.getInstance().toJson(event)))
                event.onClickEnter = SystemClock.uptimeMillis()
                event.sendStageEvent(PerfErrorCode.ON_CLICK_ENTER)
            }

            @JvmStatic
            fun onLoadDataMixPageSuccess(event: PagePerformanceEvent) {
                // Stamps the mix-page success time only once; later calls and the placeholder are
                // ignored.
                if (event == emptyEvent || event.loadDataMixPageSuccessEnd != 0L) {
                    return
                }
                event.loadDataMixPageSuccessEnd = SystemClock.uptimeMillis()
                event.sendStageEvent(PerfErrorCode.LOAD_DATA_MIX_PAGE_SUCCESS)
            }
        }

        /**
         * Closes out the event: update may adjust fields first, then stamps become offsets, the
         * full payload is logged and the event leaves the map. Any exception is swallowed, so a
         * failure here skips the report without notice.
         */
        fun reportStage(stage: PerfErrorCode, update: (PagePerformanceEvent.() -> Unit)? = null) {
            if (this == emptyEvent) {
                return
            }
            // Stage is set before update so the lambda can read it, and set again below in case
            // update changed it.
            stage.value.let { this.stage = it }
            update?.invoke(this)
            try {
                if (this == emptyEvent) {
                    return
                }
                passForceLoginInSession = false
                stage.value.let { this.stage = it }
                // Fields are overwritten in place, so after this call they hold offsets, not
                // timestamps. Example: onClickEnter 1000 and onCreateStart 1350 give 350; an
                // unreached milestone still at 0 reports -1.
                this.onCreateDFStart = clampDuration(this.onCreateDFStart - onClickEnter)
                this.onCreateStart = clampDuration(this.onCreateStart - onClickEnter)
                this.viewFirstFrame = clampDuration(this.viewFirstFrame - onClickEnter)
                this.videoFirstFrame = clampDuration(this.videoFirstFrame - onClickEnter)
                this.onPageHide = clampDuration(this.onPageHide - onClickEnter)


                // The nested lets capture the raw stamps before they are overwritten, so durations
                // use raw values. Example: onClickEnter 1000, start 1200, success 1700 give start
                // 200, success 700, duration 500.
                this.loadDataStart.let { loadDataStart ->
                    loadDataSuccessEnd.let { loadDataSuccessEnd ->
                        loadDataFailEnd.let { loadDataFailEnd ->
                            this.loadDataStart = clampDuration(loadDataStart - onClickEnter)
                            this.loadDataSuccessEnd = clampDuration(loadDataSuccessEnd - onClickEnter)
                            loadDataDuration = clampDuration(loadDataSuccessEnd - loadDataStart)

                            //take value for `LoadDataMixPage`
                            this.loadDataMixPageStart.let { loadDataMixPageStart ->
                                loadDataMixPageSuccessEnd.let { loadDataMixPageSuccessEnd ->
                                    loadDataMixPageFailEnd.let { loadDataMixPageFailEnd ->
                                        this.loadDataMixPageStart = clampDuration(loadDataMixPageStart - onClickEnter)
                                        this.loadDataMixPageSuccessEnd = clampDuration(loadDataMixPageSuccessEnd - onClickEnter)
                                        loadDataMixPageDuration = clampDuration(loadDataMixPageSuccessEnd - loadDataMixPageStart)
                                        // On a mix-page failure the duration runs to the fail
                                        // stamp instead; for other stages the mix-page fail stamp
                                        // is logged unconverted.
                                        if (stage == PerfErrorCode.LOAD_DATA_MIX_PAGE_FAIL) {
                                            this.loadDataMixPageFailEnd = clampDuration(loadDataMixPageFailEnd - onClickEnter)
                                            loadDataMixPageDuration = clampDuration(loadDataMixPageFailEnd - loadDataMixPageStart)
                                        }

                                        // The main load follows the same rule: on LOAD_DATA_FAIL
                                        // the duration becomes fail end minus start, and otherwise
                                        // loadDataFailEnd is logged unconverted.
                                        if (stage == PerfErrorCode.LOAD_DATA_FAIL) {
                                            this.loadDataFailEnd = clampDuration(loadDataFailEnd - onClickEnter)
                                            loadDataDuration = clampDuration(loadDataFailEnd - loadDataStart)
                                        }

                                        // Reset before logging, so the payload never carries the
                                        // click baseline itself.
                                        onClickEnter = 0
                                        EventLogger.onEventV3("mini_drama_page_performance", JSONObject(LegacyJsonService.getInstance().toJson(this)))
                                        // An ON_CLICK_ENTER report keeps the event registered so
                                        // later stages can reuse it; any other stage removes it
                                        // from the map.
                                        if (stage != PerfErrorCode.ON_CLICK_ENTER) {
                                                val pageType = pageType
                                                eventsByPageType.remove(pageType)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (_: Throwable) {
            }
        }

        /**
         * Like the other mark methods, this stamps its field only while it is still 0 and then
         * sends a stage event; update runs after the stamp and before the stage event.
         */
        fun markLoadDataStart(update: (PagePerformanceEvent.() -> Unit)? = null) {
            if (this == emptyEvent) return
            if (loadDataStart != 0L) return

            loadDataStart = SystemClock.uptimeMillis()

            update?.invoke(this)
            sendStageEvent(PerfErrorCode.LOAD_DATA_START)
        }

        /**
         * Takes no update lambda, so errorCode and errorMsg must already be set to reach the stage
         * event.
         */
        fun markLoadDataMixPageFail() {
            if (this == emptyEvent) return
            if (loadDataMixPageFailEnd != 0L) return

            loadDataMixPageFailEnd = SystemClock.uptimeMillis()
            // attaches the error details to the stage event
            sendStageEvent(PerfErrorCode.LOAD_DATA_MIX_PAGE_FAIL) {
                putOpt("error_code", this@PagePerformanceEvent.errorCode)
                putOpt("error_msg", this@PagePerformanceEvent.errorMsg)
            }
        }

        fun markLoadDataMixPageStart() {
            if (this == emptyEvent) return
            if (loadDataMixPageStart != 0L) return

            loadDataMixPageStart = SystemClock.uptimeMillis()
            sendStageEvent(PerfErrorCode.LOAD_DATA_MIX_PAGE_START)
        }

        fun markLoadDataSuccess(update: (PagePerformanceEvent.() -> Unit)? = null) {
            if (this == emptyEvent) return
            if (loadDataSuccessEnd != 0L) return

            loadDataSuccessEnd = SystemClock.uptimeMillis()

            update?.invoke(this)
            sendStageEvent(PerfErrorCode.LOAD_DATA_SUCCESS)
        }

        /**
         * update runs before the stage event, so it can fill in errorCode and errorMsg, which the
         * event then attaches.
         */
        fun markLoadDataFail(update: (PagePerformanceEvent.() -> Unit)? = null) {
            if (this == emptyEvent) return
            if (loadDataFailEnd != 0L) return

            loadDataFailEnd = SystemClock.uptimeMillis()

            update?.invoke(this)
            // attaches the error details to the stage event
            sendStageEvent(PerfErrorCode.LOAD_DATA_FAIL) {
                putOpt("error_code", this@PagePerformanceEvent.errorCode)
                putOpt("error_msg", this@PagePerformanceEvent.errorMsg)
            }
        }

        fun markOnCreateStart() {
            if (this == emptyEvent) return
            if (onCreateStart != 0L) return

            onCreateStart = SystemClock.uptimeMillis()

            sendStageEvent(PerfErrorCode.ON_CREATE_START)
        }

        /**
         * Only the first hide is stamped; later hides keep the original time.
         */
        fun markOnPageHide() {
            if (this == emptyEvent) return

            if (onPageHide != 0L) return
            onPageHide = SystemClock.uptimeMillis()
            sendStageEvent(PerfErrorCode.ON_PAGE_HIDE)
        }

        fun markVideoFirstFrame() {

            if (this == emptyEvent) return
            if (videoFirstFrame != 0L) return
            videoFirstFrame = SystemClock.uptimeMillis()
            sendStageEvent(PerfErrorCode.VIDEO_FIRST_FRAME)
        }

        fun markViewFirstFrame() {

            if (this == emptyEvent) return
            if (viewFirstFrame != 0L) return
            viewFirstFrame = SystemClock.uptimeMillis()
            sendStageEvent(PerfErrorCode.VIEW_FIRST_FRAME)
        }

        /**
         * Sends a small event with stage, page_type and is_aab_bound, and update can add or
         * overwrite keys. It has no placeholder check of its own, so that check rests with the
         * calling mark methods.
         */
        fun sendStageEvent(stage: PerfErrorCode, update: (JSONObject.() -> Unit)? = null) {
            EventLogger.onEventV3(
                "mini_drama_page_stage",
                JSONObject().apply {
                    putOpt("stage", stage.value)
                    putOpt("page_type", this@PagePerformanceEvent.pageType)
                    putOpt("is_aab_bound", this@PagePerformanceEvent.isAABBound)
                    update?.invoke(this)
                })
        }

        /**
         * Sets the flag to 1, and nothing here sets it back to 0; it appears only in the full
         * payloads.
         */
        fun markDramaInvalid() {
            isDramaInvalid = 1
        }

        /**
         * These update methods change only the full payload, never the stage events, and they do
         * nothing on the placeholder.
         */
        fun updateEnterFrom(enterFrom: String) {
            if (this == emptyEvent) return
            this.enterFrom = enterFrom
        }

        fun updateEnterMethod(enterMethod: String) {
            if (this == emptyEvent) return
            this.enterMethod = enterMethod
        }

        fun updateForceInsertId(forceInsertId: String) {
            if (this == emptyEvent) return
            this.forceInsertId = forceInsertId
        }

        /**
         * Stored as 1 or 0 because the field is an Int in the payload.
         */
        fun setFromLastWatch(fromLastWatch: Boolean) {
            if (this == emptyEvent) return
            this.isFromLastWatch = if (fromLastWatch) 1 else 0
        }

    }
}
