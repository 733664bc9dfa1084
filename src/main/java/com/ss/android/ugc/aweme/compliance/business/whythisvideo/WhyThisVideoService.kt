/*
 * Opens an explanation of why the current feed item was recommended. showWhyThisVideo is called
 * directly, or through onEvent when a why_this_video_click event arrives after
 * subscribeClickEvents. It takes the current aweme, logs the click, and saves activity, aweme,
 * reasons and panel source on the instance. It then routes by experiment flags: enable_wtp3 hands
 * off to IWhyThisPostService, the enhanced lite flag first validates the reasons through
 * whyThisVideoApi, and otherwise showWhyThisPost enqueues a policy notice at once.
 * canShowWhyThisVideo applies the same flags to decide whether the entry point is offered.
 */
package com.ss.android.ugc.aweme.compliance.business.whythisvideo

import X.AbTestManager
import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AwemeAdUtils
import X.AuthorIdUtils
import X.AppLogEventLogger
import X.BusEvent
import X.EventBus
import X.EventSubscriber
import androidx.fragment.app.FragmentActivity as FragmentActivity2
import kotlin.Lazy
import X.PolicyNoticeBuilder
import X.PolicyNoticeCallback
import X.PolicyNoticeDispatcher
import X.PolicyNoticeManager
import X.PolicyNoticeSource
import X.PolicyNoticeType
import X.FypCurrentAwemeProvider
import X.ServiceRegistry
import X.SharePackageBuilder
import X.ValidationCallback
import X.WhyThisParams
import android.app.Activity
import com.ss.android.ugc.aweme.compliance.api.services.whythispost.IWhyThisPostService
import com.ss.android.ugc.aweme.compliance.api.services.whythisvideo.IWhyThisVideoService
import com.ss.android.ugc.aweme.compliance.business.whythispost.WhyThisPostService
import com.ss.android.ugc.aweme.compliance.business.whythisvideo.api.WhyThisVideoApi
import com.ss.android.ugc.aweme.compliance.business.whythisvideo.models.WTVValidationRequest
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.RecReasonsStruct
import com.ss.android.ugc.aweme.share.base.model.BaseSharePackage
import app.core.ApiBaseUrl
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory
import m02.FeatureFlags

class WhyThisVideoService : IWhyThisVideoService, EventSubscriber {
    /**
     * These fields are written by showWhyThisVideo before any display path and read later by
     * showWhyThisPost, possibly after the asynchronous validation. A newer call overwrites them.
     */
    @JvmField
    var activity: FragmentActivity2? = null
    @JvmField
    var aweme: Aweme? = null
    @JvmField
    var recReasonsStruct: RecReasonsStruct? = null
    @JvmField
    var panelSource: String? = null
    // Lambda-table initializer (ServiceLambda(this, 64)) that nothing pins down; the field is never read.
    @JvmField
    val lazyDependency: Lazy<Any?> = lazy { null }
    /**
     * The Retrofit client is only built on first use, which happens on the enhanced lite
     * validation path.
     */
    @JvmField
    val whyThisVideoApi: Lazy<Any> = lazy { RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit.create(WhyThisVideoApi::class.java) }

    companion object {
        @JvmStatic
        fun getInstance(): IWhyThisVideoService {
            val service = ServiceRegistry.getService(IWhyThisVideoService::class.java, false)
            if (service != null) {
                return service as IWhyThisVideoService
            }
            if (ServiceRegistry.whyThisVideoService == null) {
                synchronized(IWhyThisVideoService::class.java) {
                    if (ServiceRegistry.whyThisVideoService == null) {
                        ServiceRegistry.whyThisVideoService = WhyThisVideoService()
                    }
                }
            }
            return ServiceRegistry.whyThisVideoService
        }

        @JvmStatic
        fun showWhyThisPost(whyThisVideoService: WhyThisVideoService, fragmentActivity: FragmentActivity2, validated: Boolean) {
            val storedActivity = whyThisVideoService.activity
            if (storedActivity == null) {
                AppLogEventLogger.onEvent("why_this_post_runtime_issue", mapOf(Pair("enter_from", whyThisVideoService.panelSource), Pair("reasons", "context_missing")))
                return
            }
            val recReasonsStruct = whyThisVideoService.recReasonsStruct
            if (recReasonsStruct == null) {
                AppLogEventLogger.onEvent("why_this_post_runtime_issue", mapOf(Pair("enter_from", whyThisVideoService.panelSource), Pair("reasons", "reasons_missing")))
                return
            }
            val whyThisParams = WhyThisParams(storedActivity, recReasonsStruct, validated, false)
            val dispatcher: PolicyNoticeDispatcher = PolicyNoticeManager.dispatcher
            val policyNoticeBuilder = PolicyNoticeBuilder(fragmentActivity)
            policyNoticeBuilder.type = PolicyNoticeType.POLICY_NOTICE
            policyNoticeBuilder.source = PolicyNoticeSource.POLICY_NOTICE
            dispatcher.enqueue(policyNoticeBuilder.build(PolicyNoticeCallback(fragmentActivity, whyThisParams, whyThisVideoService)))
            val enterFrom = whyThisVideoService.panelSource
            // The full list of reason types is logged, plus reason_1 to reason_3 for at most the
            // first three. With five reasons, reason_1..reason_3 are added; with one reason, only
            // reason_1; with none, no numbered keys.
            val list = recReasonsStruct.reasons.map { it.type }
            val map = mutableMapOf(Pair("enter_from", enterFrom), Pair("reasons", list.toString()))
            val loggedCount = Math.min(recReasonsStruct.reasons.size, 3)
            for (i in 0 until loggedCount) {
                map["reason_" + (i + 1)] = list[i].toString()
            }
            AppLogEventLogger.onEvent("show_why_this_post_reason", map)
        }
    }

    override fun showWhyThisVideo(str: String?) {
        // A null source falls back to "why_this_video".
        panelSource = str ?: "why_this_video"
        val currentAweme = FypCurrentAwemeProvider.instance.getCurrentAweme() ?: return
        val recReasonsStruct: RecReasonsStruct
        AbTestManager.getConfig()
        // When enhanced lite or wtp3 is on and the aweme has no reasons, an empty struct is
        // substituted. With both flags off and no reasons, the method returns before any click is
        // logged.
        if ((isEnhancedLiteEnabled() || AbTestManager.getInt(31744, "enable_wtp3", true, 0) != 0) && currentAweme.recReasonsStruct == null) {
            // An empty struct still lets the enhanced panel open
            recReasonsStruct = RecReasonsStruct().apply { reasons = emptyList() }
        } else {
            recReasonsStruct = currentAweme.recReasonsStruct ?: return
        }
        val aid = currentAweme.aid
        AppLogEventLogger.onEvent("click_why_this_video", mapOf(
            Pair("enter_from", "homepage_hot"),
            Pair("group_id", aid ?: ""),
            Pair("author_id", AuthorIdUtils.getAuthorId(currentAweme)),
            Pair("panel_source", panelSource),
            Pair("info", recReasonsStruct.bizType)
        ))
        // Only a FragmentActivity on top of the stack can host the panel. Any other activity falls
        // through to the context_missing log at the end.
        val fragmentActivity = ActivityStack.getTopActivity() as? FragmentActivity2
        if (fragmentActivity != null) {
            val currentPanelSource = panelSource
            this.activity = fragmentActivity
            this.aweme = currentAweme
            this.recReasonsStruct = recReasonsStruct
            this.panelSource = currentPanelSource
            AbTestManager.getConfig()
            // wtp3 is checked before enhanced lite, so it wins when both are on.
            if (AbTestManager.getInt(31744, "enable_wtp3", true, 0) != 0) {
                val sharePackageBuilder = SharePackageBuilder()
                sharePackageBuilder.extras.putString("panel_source", currentPanelSource)
                val sharePackage = BaseSharePackage(sharePackageBuilder)
                // The post service is cached in FeatureFlags. When the cache is empty, it is
                // filled from WhyThisPostService.getInstance(), or with a new instance if that
                // returns null.
                var whyThisPostService: IWhyThisPostService? = FeatureFlags.whyThisPostService
                if (whyThisPostService == null) {
                    FeatureFlags.whyThisPostService = WhyThisPostService.getInstance()
                    if (FeatureFlags.whyThisPostService == null) {
                        FeatureFlags.whyThisPostService = WhyThisPostService()
                    }
                    whyThisPostService = FeatureFlags.whyThisPostService
                    if (whyThisPostService == null) {
                        return
                    }
                }
                whyThisPostService.show(fragmentActivity, currentAweme, sharePackage)
                return
            }
            if (isEnhancedLiteEnabled()) {
                val topActivity: Activity? = ActivityStack.getTopActivity()
                if (topActivity is FragmentActivity2) {
                    val storedReasons = this.recReasonsStruct
                    if (storedReasons != null) {
                        // The saved reasons are sent for server validation. ValidationCallback
                        // receives this service and the top activity for whatever it does with the
                        // result.
                        val request = WTVValidationRequest(storedReasons)
                        (whyThisVideoApi.value as WhyThisVideoApi).validateWhyThisVideo(request)
                            .enqueue(ValidationCallback(this, topActivity))
                        return
                    }
                    AppLogEventLogger.onEvent("why_this_post_runtime_issue", mapOf(Pair("enter_from", panelSource), Pair("reasons", "reasons_missing")))
                    throw IllegalStateException("")
                }
                AppLogEventLogger.onEvent("why_this_post_runtime_issue", mapOf(Pair("enter_from", panelSource), Pair("reasons", "context_missing")))
                return
            }
            // Default path: show immediately, with validated set to false.
            showWhyThisPost(this, fragmentActivity, false)
            return
        }
        AppLogEventLogger.onEvent("why_this_post_runtime_issue", mapOf(Pair("enter_from", panelSource), Pair("reasons", "context_missing")))
    }

    override fun isEnhancedLiteEnabled(): Boolean {
        AbTestManager.getConfig()
        // Defaults to false when the experiment has no value.
        return AbTestManager.getConfig().getBooleanValue(31744, "enable_enhanced_why_this_post_mobile_lite", true, false)
    }

    override fun canShowWhyThisVideo(): Boolean {
        AbTestManager.getConfig()
        // A value of 1 for why_this_post_reverse hides the entry whatever else holds.
        if (AbTestManager.getInt(31744, "why_this_post_reverse", true, 0) == 1) {
            return false
        }
        val currentAweme = FypCurrentAwemeProvider.instance.getCurrentAweme() ?: return false
        // The item must have a video and an author and must fail both ad checks. After that, the
        // result follows the same rule showWhyThisVideo uses. With enhanced lite or wtp3 on, it is
        // true, since an empty reasons struct would be substituted. With both off, it is true only
        // if the aweme already carries reasons.
        if (currentAweme.video != null && currentAweme.getAuthor() != null && !currentAweme.isAd() && !AwemeAdUtils.isValidAd(currentAweme)) {
            if (!isEnhancedLiteEnabled()) {
                AbTestManager.getConfig()
                if (AbTestManager.getInt(31744, "enable_wtp3", true, 0) == 0) {
                    return currentAweme.recReasonsStruct != null
                }
            }
            return true
        }
        return false
    }

    override fun subscribeClickEvents() {
        // From now until unsubscribeClickEvents, each why_this_video_click event reaches onEvent.
        EventBus.subscribe("why_this_video_click", this)
    }

    override fun unsubscribeClickEvents() {
        EventBus.unsubscribe("why_this_video_click", this)
    }

    override fun onEvent(busEvent: BusEvent) {
        if (busEvent.name == "why_this_video_click") {
            val params: Map<String, *>? = busEvent.params
            val source: String?
            if (params != null && params.containsKey("panel_source")) {
                val eventParams: Map<String, *>? = busEvent.params
                source = eventParams?.get("panel_source") as String?
            } else {
                source = "why_this_video"
            }
            showWhyThisVideo(source)
        }
    }
}
