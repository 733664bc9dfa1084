/*
 * Builds tracking parameters for short-drama and paid-series playback from a stack of series
 * contexts, whose top entry supplies the common parameters read throughout. Callers register or
 * update contexts with setCommonETParams, bring an existing one back to the top with
 * pushSeriesContext, and drop it with removeSeriesContext. appendPaidContentParam then reads the
 * top context, per-video mob values from getMobParams and the video's paid-content info, and
 * writes each key through the abstract addParamInner. Subclasses supply the abstract hooks and may
 * override the open ones, most of which return their input or null here.
 */
package com.ss.android.ugc.aweme.series.common.serviceimpl

import shared.AdEntranceChecker
import shared.CommonETParams
import shared.DramaFeedChecker
import shared.PlayVideoType
import shared.SeriesContext
import shared.StringUtils

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService
import com.ss.android.ugc.aweme.service.ISeriesCommonETService

import java.util.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

abstract class SeriesCommonETService : ISeriesCommonETService {

  companion object

  /**
   * Looked up once, on first access, as the first provider ServiceLoader finds; it stays null when
   * no provider exists, and the limited-free check then counts as false.
   */
  val limitedFreeService: ISeriesLimitedFreeService? by lazy {
    ServiceLoader.load(ISeriesLimitedFreeService::class.java).firstOrNull()
  }

  /**
   * The last element is the current context. The shown methods keep at most one entry per id, and
   * readers see a snapshot, because this is a copy-on-write list.
   */
  private val commonParamsStack = CopyOnWriteArrayList<SeriesContext>()

  /**
   * 短剧tab的埋点参数
   */
  val dramaTabETParams = mutableMapOf<String, String>()

  /**
   * Null counts as false, so null or false gives "0" and only true gives "1".
   */
  fun toIntValue(b: Boolean?): String {
    return if (b == true) "1" else "0"
  }

  override fun getCurrentContext(): SeriesContext? {
    return if (commonParamsStack.isNotEmpty()) commonParamsStack.last() else null
  }

  /**
   * Subclasses must supply this login context pair.
   */
  abstract fun getDramaDNUVideoLoginContext(): Pair<String, String?>

  /**
   * Falls back to DEFAULT when no context is on the stack or the top context has no play type.
   */
  override fun getPlayVideoType(): PlayVideoType {
    return commonETParams?.playVideoType ?: PlayVideoType.DEFAULT
  }

  /**
   * Re-read from the current top of the stack on every access, so two reads can see different
   * contexts if the stack changes between them.
   */
  val commonETParams: CommonETParams?
    get() = getCurrentContext()?.commonETParams

  abstract fun isLimitFreeFromBanner(aweme: Aweme): Boolean

  /**
   * Replaces the whole map rather than merging, so a null or empty argument leaves it empty.
   */
  override fun setDramaTabETParam(params: Map<String, String>?) {
    dramaTabETParams.clear()
    if (!params.isNullOrEmpty()) {
      dramaTabETParams.putAll(params)
    }
  }

  override fun monitorEvent(
      eventName: String?,
      category: JSONObject?,
      metric: JSONObject?,
      logExtra: JSONObject?
  ) {
  }

  /**
   * Only reorders: an id already on top is left alone, and an id found lower down is moved to the
   * top. An id not on the stack is not added here.
   */
  override fun pushSeriesContext(context: SeriesContext) {
    if (commonParamsStack.lastOrNull()?.id == context.id) {
      return
    }
    commonParamsStack.find { it.id == context.id }?.let {
      commonParamsStack.remove(it)
      commonParamsStack.add(it)
    }
  }

  override fun removeSeriesContext(id: String) {
    // Removes every entry with this id; if it was on top, the previous entry becomes current.
    commonParamsStack.removeAll { it.id == id }
  }

  /**
   * An existing id is replaced in place and keeps its position, so it becomes current only if it
   * was already on top. A new id is appended and becomes current at once. If the match is removed
   * by another thread between find and indexOf, the index is -1 and the set throws; the catch then
   * drops the update.
   */
  override fun setCommonETParams(context: SeriesContext) {
    try {
      val matched = commonParamsStack.find { it.id == context.id }
      if (matched != null) {
        commonParamsStack.set(commonParamsStack.indexOf(matched), context)
      } else {
        commonParamsStack.add(context)
      }
    } catch (e: Throwable) {
    }
  }

  /**
   * 获取相应短剧正片连播状态的参数，0代表非正片连播，1代表正片连播，null代表无此参数采用默认策略
   */
  abstract fun getMobContinuePlayParam(aweme: Aweme): String?

  open fun getMobParams(aweme: Aweme?, key: String?): String? {
    return null
  }

  /**
   * Writes one key into originData; isArray is true only for the context's extraParams entries.
   */
  abstract fun <T> addParamInner(originData: T, key: String, value: String?, isArray: Boolean = false): T

  /**
   * A non-null mob value decides ("1" means true, anything else false); only a null mob value
   * falls back to the context flag.
   */
  private fun isSeriesContinuationPlay(aweme: Aweme): Boolean {
    val paramValue = getMobContinuePlayParam(aweme)
    return if (paramValue != null) {
      paramValue == "1"
    } else {
      commonETParams?.isContinuationPlay == true
    }
  }

  open fun <T> appendSeriesInnerFeedMobParam(originData: T, aweme: Aweme): T {
    return originData
  }

  override fun <T> appendSeriesInnerFeedMobParam(aweme: Aweme?, originData: T): T {
    return originData
  }

  open fun <T> appendPaidContentParamForVideoPlay(originData: T, aweme: Aweme): T {
    return originData
  }

  open fun <T> appendPaidContentParamForVideoPlay(aweme: Aweme?, originData: T): T {
    return originData
  }

  open fun getPaidContentInnerFeedSourceParam(aweme: Aweme?): Map<String, String>? {
    return null
  }

  open fun getAdCollectionId(aweme: Aweme?): String? {
    return null
  }
  open fun clearFirstPlayStateForCollection(cid: String?) {}

  open fun appendPaidContentParamForVideoRequest(
      aweme: Aweme?,
      enterFrom: String?
  ): Map<String, Any> {
    if (aweme == null) {
      return mapOf()
    }
    // Paid parameters are returned only for the paid series detail page and non-local dramas; all
    // other cases, and a null aweme, get an empty map.
    if (enterFrom == "paid_series_detail_page" &&
        !DramaFeedChecker.isLocalDrama(aweme)) {
      return buildMap<String, Any> {
        aweme.mPaidContentInfo?.let { paidContentInfo ->
          val paidCollectionId = paidContentInfo.paidCollectionId
          // A collection id of 0 is left out of the map.
          if (paidCollectionId != 0L) {
            put("collection_id", paidCollectionId)
          }
        }
        put(
            "series_enter_entrance_is_ad",
            AdEntranceChecker.isAdEntrance(
                getSeriesEnterEntrance(
                )))
      }
    }

    return mapOf()
  }

  open fun <T> appendPaidContentFcpComponentParam(aweme: Aweme?, originData: T): T {
    return originData
  }

  open fun <T : Any> appendPaidContentFcpComponentParam(originData: T, aweme: Aweme?): T {
    return originData
  }

  override fun <T> appendPaidContentParam(aweme: Aweme?, o: T): T {
    // This local shadows the property, so every read below uses the same context even if the stack
    // changes meanwhile.
    val commonETParams = this.commonETParams
    // 如果具备主动传递进来的enterFrom, 就以此为准
    val enterFrom = aweme?.let { getMobParams(it, "enter_from") }?.takeIf { it.isNotEmpty() } ?: ""
    val isPaidDetailPageEnterFrom = enterFrom == "paid_series_detail_page"
    // 非付费付费详情页进入的内流，需要读取是否为同步同步进内流的埋点
    val enterIsCl =
        if (!isPaidDetailPageEnterFrom) {
          // Only a mob value of exactly "1" counts; it is later used to pick the source_video_type
          // rule.
          aweme?.let { getMobParams(it, "paid_content_inner_feed_synced") } == "1"
        } else {
          false
        }
    // These three share one catch, so a throw skips the keys after it.
    try {
      addParamInner(o, "is_collection_item", toIntValue(aweme?.isPaidContent))
      addParamInner(o, "is_from_infeed_discover", toIntValue(commonETParams?.isFromInfeedDiscover))
      addParamInner(
          o, "is_from_series_cover", commonETParams?.fromSeriesCover?.takeIf { it.isNotEmpty() } ?: "0")
    } catch (t: Throwable) {
    }
    val belongToSelfMediaInnerlyLocal = DramaFeedChecker.isLocalDrama(aweme)
    if (!belongToSelfMediaInnerlyLocal) {
      // An explicit entrance on the context wins; otherwise one is built from its flags. Example:
      // base "feed" with isFromAnchor true gives "feed_anchor".
      val entrance =
          if (!commonETParams?.seriesEnterEntrance.isNullOrEmpty()) {
            commonETParams?.seriesEnterEntrance ?: ""
          } else {
            getSeriesEnterEntrance(
                commonETParams?.baseEntrance ?: "",
                commonETParams?.isFromAnchor,
                commonETParams?.isFromBottomBanner,
                commonETParams?.isAd,
                commonETParams?.isFromHotZone,
                commonETParams?.isFromDramaComponent,
                commonETParams?.entranceSuffix)
          }
      hashCode()
      addParamInner(o, "series_enter_entrance", entrance)
      if (isPaidDetailPageEnterFrom) {
        addParamInner(o, "series_enter_entrance_is_ad", AdEntranceChecker.isAdEntrance(entrance))
      }
    }
    // Each extra entry has its own catch, so one failing key does not stop the rest.
    commonETParams?.extraParams?.let { etMap ->
      etMap.forEach {
        try {
          addParamInner(o, it.key, it.value, true)
        } catch (t: Throwable) {
        }
      }
    }
    // Everything below applies only to paid content that has paid-content info.
    if (aweme != null && aweme.isPaidContent) {
      aweme.mPaidContentInfo?.let { paidContentInfo ->
        var canPlayType = "0"
        // Partial preview ("2") takes priority over full preview ("1"); neither gives "0".
        if (paidContentInfo.isPartialPreview) {
          canPlayType = "2"
        } else if (paidContentInfo.shouldShowPreview) {
          canPlayType = "1"
        }
        // Counts as purchased when either purchased or unlocked.
        val purchased = if (!paidContentInfo.isPurchased()) {
          paidContentInfo.isUnlocked()
        } else {
          true
        }
        // Any one of the three sources (banner, info flag, limited-free service) marks the series
        // as limited free.
        val seriesState =
            if (isLimitFreeFromBanner(aweme) ||
                aweme.mPaidContentInfo?.isLimitedFreeShortDrama == true ||
                limitedFreeService?.isLimitedFree(
                        aweme.mPaidContentInfo?.paidCollectionId?.toString().orEmpty()) ==
                        true
            ) {
              "limited_free_series"
            } else {
              "paid_series"
            }
        try {
          addParamInner(o, "collection_id", aweme.mPaidContentInfo?.paidCollectionId.toString())
          addParamInner(o, "series_state", seriesState)
          addParamInner(o, "is_intro", toIntValue(paidContentInfo.isPaidCollectionIntro))
          addParamInner(o, "preview_status", canPlayType)
          addParamInner(
              o, "play_video_type", (commonETParams?.playVideoType ?: PlayVideoType.DEFAULT).value.toString())
          addParamInner(o, "is_purchased", toIntValue(purchased))
          addParamInner(o, "series_category", aweme.mPaidContentInfo?.category?.toString() ?: "0")
          // Same decision as isSeriesContinuationPlay: mob value "1" gives "1", any other non-null
          // value gives "0", and null falls back to the context flag.
          val continuePlayParam = getMobContinuePlayParam(aweme)
          if (continuePlayParam != null) {
            addParamInner(o, "is_series_continuation_play", toIntValue(continuePlayParam == "1"))
          } else {
            addParamInner(
                o, "is_series_continuation_play", toIntValue(commonETParams?.isContinuationPlay))
          }
          addParamInner(
              o, "is_from_series_discover", toIntValue(commonETParams?.extraTrackingParams?.isFromSeriesDiscover))
          addParamInner(
              o,
              "is_auto_procceed_to_innerfeed",
              toIntValue(commonETParams?.extraTrackingParams?.isAutoProcceedToInnerfeed))
          addParamInner(o, "series_center_filter_dict", commonETParams?.seriesCenterFilterDict ?: "")

          val subscriptionStatus = paidContentInfo.subscriptionStatus
          val subscribedType = paidContentInfo.subscriptionCycleType
          if (subscriptionStatus != null) {
            addParamInner(o, "subscribe_status", subscriptionStatus)
          }
          if (subscribedType != null) {
            addParamInner(o, "subscribed_type", subscribedType)
          }
          addParamInner(o, "is_ad", toIntValue(commonETParams?.isAd))
          addParamInner(o, "is_from_sdp", toIntValue(commonETParams?.isFromSdp))

          // 非本地剧集或续播时，透传source_author_id/source_group_id/source_video_id
          if (!DramaFeedChecker.isLocalDrama(aweme) || isSeriesContinuationPlay(aweme)) {
            // 优先取mob参数，没有时取commonETParams中的值
            val param = getMobParams(aweme, "source_author_id")
            if (param == null) {
              addParamInner(
                  o,
                  "source_author_id",
                  commonETParams?.sourceParams?.authorId?.takeIf {
                    StringUtils.isValid(it)
                  }
                      ?: (commonETParams?.fallbackSourceParams?.authorId ?: ""))
            } else {
              addParamInner(o, "source_author_id", param)
            }
            val param2 = getMobParams(aweme, "source_group_id")
            if (param2 == null) {
              addParamInner(
                  o,
                  "source_group_id",
                  commonETParams?.sourceParams?.groupId
                      ?: commonETParams?.fallbackSourceParams?.groupId ?: "")
            } else {
              addParamInner(o, "source_group_id", param2)
            }
            val param3 = getMobParams(aweme, "source_video_id")
            if (param3 == null) {
              addParamInner(
                  o,
                  "source_video_id",
                  commonETParams?.sourceParams?.videoId?.takeIf {
                    StringUtils.isValid(it)
                  }
                      ?: (commonETParams?.fallbackSourceParams?.videoId ?: ""))
            } else {
              addParamInner(o, "source_video_id", param3)
            }
          }
          addParamInner(o, "series_anchor_type", commonETParams?.sourceParams?.anchorType ?: "")
          // For synced entry, only the mob value is used and the fallback is skipped, so a missing
          // value gives "".
          if (enterIsCl) {
            // 如果发现是同步进内流，属于同步进入内流，source_video_type 以附魔为准；
            val videoType = getMobParams(aweme, "source_video_type")
            addParamInner(o, "source_video_type", videoType ?: "")
          } else {
            // 1 一级判断：是否有附魔值，如果有就用，没有就取下一步的备用参数
            val videoType = getMobParams(aweme, "source_video_type")
            // 2 二级判断：取备用参数
            if (videoType == null) {
              addParamInner(
                  o, "source_video_type", commonETParams?.fallbackSourceParams?.videoType?.takeIf { it.isNotEmpty() }
                          ?: "")
            } else {
              addParamInner(o, "source_video_type", videoType)
            }
          }
          addParamInner(o, "series_video_type", getSeriesVideoType(aweme) ?: "")
          addParamInner(o, "drama_episode_number", aweme.mPaidContentInfo?.episodeNumber ?: "")
          addParamInner(
              o,
              "drama_name",
              aweme.mPaidContentInfo?.collectionName ?: "")
          addParamInner(
              o,
              "drama_author_name",
              aweme.author?.nickname ?: "")

          // 将log_extra中的字段加上entrance_前缀透传
          (getMobParams(aweme, "log_extra")
                  ?: commonETParams?.fallbackSourceParams?.logExtra)
              ?.takeIf {
                it.isNotEmpty()
              }
              ?.let { logExtra ->
                try {
                  logExtra
                      .let { JSONObject(it) }
                      .also { json ->
                        json.keys().forEach { key ->
                          addParamInner(o, "entrance_$key", json.optString(key))
                        }
                      }
                } catch (e: Throwable) {
                }
              }

          // 外流续播标识及续播来源视频id
          commonETParams
              ?.isFromOutfeedSeriesContinuationPlay
              ?.takeIf { StringUtils.isValid(it) }
              ?.run {
                // The flag is written whenever it is valid; the source video id is added only when
                // the flag is exactly "1" and the id is valid.
                addParamInner(o, "is_from_outfeed_series_continuation_play", this)
                val continueVideoId = commonETParams?.sourceContinueVideoId
                if (this == "1" &&
                    StringUtils.isValid(continueVideoId)) {
                  addParamInner(o, "source_continue_video_id", continueVideoId)
                }
              }

        } catch (t: Throwable) {
        }
      }
    }
    // Return values of addParamInner are discarded here, so parameters reach the caller only if
    // addParamInner changes o in place.
    return o
  }

  open fun <T> appendPaidContentParam(o: T, aweme: Aweme?): T {
    return o
  }

  override fun getSeriesEnterEntrance(
      base: String?,
      anchor: Boolean?,
      bottomBanner: Boolean?,
      ads: Boolean?,
      hotZone: Boolean?,
      drama: Boolean?,
      entranceSuffix: String?
  ): String {
    // Checked in priority order: drama component, anchor, bottom banner, ads, then hot zone. Ads
    // ignores base and gives "series_ads". Otherwise base "feed" with suffix "tab" gives
    // "feed_tab", and an empty suffix gives "feed".
    return if (drama == true) base + "_drama_component"
    else if (anchor == true) base + "_anchor"
    else if (bottomBanner == true) base + "_bottom_banner"
    else if (ads == true) "series_ads"
    else if (hotZone == true) base + "_hot_zone"
    else {
      if (entranceSuffix.isNullOrEmpty()) {
        base.orEmpty()
      } else {
        "${base}_$entranceSuffix"
      }
    }
  }

  override fun getSeriesVideoType(aweme: Aweme?): String? {
    return null
  }

  open fun <T> getParams(aweme: T, key: String): String {
    return ""
  }

  /**
   * Mirrors the entrance choice in appendPaidContentParam but tests with StringUtils.isValid; it
   * gives "" when there is no current context.
   */
  open fun getSeriesEnterEntrance(): String {
    return commonETParams?.let {
      if (StringUtils.isValid(it.seriesEnterEntrance)) {
        it.seriesEnterEntrance ?: ""
      } else {
        getSeriesEnterEntrance(
            it.baseEntrance,
            it.isFromAnchor,
            it.isFromBottomBanner,
            it.isAd,
            it.isFromHotZone,
            it.isFromDramaComponent,
            it.entranceSuffix)
      }
    } ?: ""
  }
}
