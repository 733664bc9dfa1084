/*
 * Backs the video post page: onCreate reads a launch time and a PublishContext from the fragment
 * arguments, leaves the page if the context is missing, and otherwise posts TCM data and reports
 * an enter event off the calling thread. onActivityCreated, which Android calls after onCreate,
 * looks up the presenter and data manager from a "publish" view-model provider, gives the
 * presenter the launch time, and binds the data manager's state to this fragment. getPageInfo
 * reads publishContext, so it needs onCreate to have set it. Back presses go to the presenter and
 * are always consumed.
 */
package com.ss.android.ugc.aweme.creativetool.publishhubble

import android.os.Bundle
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel
import com.tiktok.lite.go.R
import app.layout.ArrayGetter
import common.BackgroundExecutor
import app.layout.ClassNameFormatter
import common.CreativeScope
import app.layout.DeviceUtils
import app.layout.EventBuilderFactory
import common.EventBusUtil
import common.EventReportTask
import app.layout.FeatureFlag
import common.HubbleFlutterTracker
import app.layout.LifecycleState
import app.layout.ListUtils2
import app.layout.LiveDataBinder
import common.MarketplaceParams
import common.MediaRunnable
import app.layout.MixTypeHelper
import app.layout.PageInfo
import app.layout.ParamsHelper
import app.layout.PropIdUtils
import app.layout.PublishDataManager
import common.PublishLambdas
import app.layout.PublishPresenter2
import common.PublishStateSelector
import common.ScopedViewModel
import common.SecondaryFeatureFlag
import common.ViewModelLazyInitializer
import app.layout.ViewModelNotFoundException
import app.layout.ViewModelProviders
import org.json.JSONException
import org.json.JSONObject

class ToolsPublishFragmentHubble : CreationFragment(R.layout.e7) {
    var presenter: PublishPresenter2? = null

    var publishDataManager: PublishDataManager? = null

    /**
     * Assigned only in onCreate, and only when the arguments hold a PublishContext; reading it
     * while unassigned, as getPageInfo does, throws UninitializedPropertyAccessException.
     */
    lateinit var publishContext: PublishContext

    val tcmViewModelLazy: Lazy<*> =
        lazy(ViewModelLazyInitializer(this, CreativeScope.Shared, 147))

    val sharedLazy: Lazy<*> = lazy(ArrayGetter.get(159))

    /**
     * Stays -1 when no launch time is passed; onCreate sets it and onActivityCreated forwards it
     * to the presenter.
     */
    var creationLaunchTime: Long = -1L

    val analyticsLazy: Lazy<*> = lazy(ArrayGetter.get(158))

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        HubbleFlutterTracker.track(this, null, PublishLambdas.get(24))

        // Once the lifecycle is destroyed the lookups are skipped, so presenter and
        // publishDataManager stay null.
        if (lifecycle.currentState != LifecycleState.DESTROYED) {
            val viewModelProvider = ViewModelProviders.of(
                this, "publish", MediaRunnable(this, 350)
            )

            // A missing presenter throws ViewModelNotFoundException naming the class, rather than
            // leaving presenter null.
            val presenterViewModel = viewModelProvider.find(PublishPresenter2::class.java) as ScopedViewModel?
                ?: throw ViewModelNotFoundException(
                    "${ClassNameFormatter(null, PublishPresenter2::class.java)} not register"
                )
            val p = presenterViewModel as PublishPresenter2
            presenter = p
            // onCreate has already run at this point, so this is the parsed argument, or -1 when
            // none was given.
            p.setLaunchTime(creationLaunchTime)

            val dataViewModel = viewModelProvider.find(PublishDataManager::class.java) as ScopedViewModel?
                ?: throw ViewModelNotFoundException(
                    "${ClassNameFormatter(null, PublishDataManager::class.java)} not register"
                )
            val dataManager = dataViewModel as PublishDataManager
            publishDataManager = dataManager
            // The fragment is the owner here, so the data manager's state updates reach it through
            // this binding.
            LiveDataBinder.observe(dataManager, this, PublishStateSelector.INSTANCE, MediaRunnable(this, 351))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Missing arguments and a missing key both give -1.
        creationLaunchTime =
            arguments?.getLong("key_creation_launch_time", -1L) ?: -1L
        val intent = arguments
        val intentPars = intent?.getParcelable<PublishContext>("key_publish_page_config")
        // With no context the page exits and returns before publishContext is set, skipping the
        // event below, which reads it throughout.
        if (intent == null || intentPars == null) {
            CreationFragment.exitPage(this)
            return
        }

        publishContext = intentPars

        val tcmViewModel = tcmViewModelLazy.value as CreationTcmViewModel
        // The value is null when extraCreationContext or tcmContext is null.
        EventBusUtil.post(tcmViewModel.receivedData, publishContext.extraCreationContext?.tcmContext?.tcmReceivedData)

        // Resolves the page logger before the enter event is built.
        analyticsLazy.value
        val context = publishContext
        val info = context.creativeInfo
        val params = context.mobParams
        val previewInfo = context.editPreviewInfo
        val event = EventBuilderFactory.create(context)
        // One segment or none gives 0; three segments give 1.
        event.putInt(if (previewInfo.videoSegments.size > 1) 1 else 0, "is_multi_content")
        event.put("mix_type", MixTypeHelper.getMixType(info, previewInfo))
        event.put("music_selected_from", info.musicOriginal)
        event.put("enter_video_post_page_from", context.enterContext.enterFrom)
        event.put("from_prop_id", info.fromPropId)
        event.put("from_effect_id", PropIdUtils.toEffectId(info.fromPropId))
        val propList = info.currentPropFrom
        // Each of these prop fields is null when currentPropFrom is null, but effect_list below
        // falls back to an empty string.
        event.put(
            "prop_list",
            if (propList != null) ListUtils2.joinToString(propList, ",", null, null, PublishLambdas.get(138), 30) else null
        )
        val effectProps = info.currentPropFrom
        // Props whose effect id is empty are dropped, so props mapping to "12", "" and "34" give
        // "12,34".
        val effectList = if (effectProps != null) {
            val effectIds = ArrayList<String>()
            for (model in effectProps) {
                val effectId = PropIdUtils.toEffectId(model.propId)
                if (effectId.length > 0) {
                    effectIds.add(effectId)
                }
            }
            ListUtils2.joinToString(effectIds, ",", null, null, null, 62) ?: ""
        } else {
            ""
        }
        event.put("effect_list", effectList)
        val resourceProps = info.currentPropFrom
        event.put(
            "resource_list",
            if (resourceProps != null) ListUtils2.joinToString(resourceProps, ",", null, null, PublishLambdas.get(139), 30) else null
        )
        event.put("is_default_prop", if (info.isDefaultProp()) "1" else "0")
        val selectedProps = info.currentPropFrom
        event.put(
            "prop_selected_from",
            if (selectedProps != null) ListUtils2.joinToString(selectedProps, ",", null, null, PublishLambdas.get(140), 30) else null
        )
        val positionProps = info.currentPropFrom
        event.put(
            "prop_impr_position",
            if (positionProps != null) ListUtils2.joinToString(positionProps, ",", null, null, PublishLambdas.get(141), 30) else null
        )
        event.put("enter_from", params.enterFrom)

        // A description that is not valid JSON stops the scan and counts as not from CapCut.
        val isFromCapcut = run {
            // Segments with a null description are skipped; the first one whose source_type is
            // "vicut" gives 1, so [null, a vicut segment] gives 1.
            for (segment in previewInfo.videoSegments) {
                val desc = segment.desc ?: continue
                try {
                    if (JSONObject(desc).optString("source_type") == "vicut") {
                        return@run 1
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return@run 0
                }
            }
            0
        }
        event.putInt(isFromCapcut, "is_from_capcut")
        event.put("content_source_new", params.contentSource)
        event.putInt(context.creativeInfo.aigcType, "aigc_theme_status")
        val panelProps = info.currentPropFrom
        // The request id is added only when at least one prop is present.
        if (panelProps != null && !panelProps.isEmpty()) {
            event.putParam("prop_panel_model_request_id", info.propPanelModelRequestId)
        }
        val aigcCreationSource = context.mobParams.aigcCreationSource
        if (aigcCreationSource != null) {
            event.putParam("aigc_creation_source", aigcCreationSource)
        }
        val filterContext = context.filterContext
        if (filterContext != null) {
            // Each item is cast to FilterItemModel, so a list holding any other type throws
            // ClassCastException.
            val editFilters = filterContext.items.filter { (it as FilterItemModel).from == 1 }
            // Edit filters (from == 1) and shoot filters (from == 0) are added only when
            // non-empty, while filter_id_list below joins every item, even when the list is empty.
            if (!editFilters.isEmpty()) {
                event.putParam("edit_filter_id_list", ListUtils2.joinToString(editFilters, ",", null, null, PublishLambdas.get(134), 30))
            }
            val shootFilters = filterContext.items.filter { (it as FilterItemModel).from == 0 }
            if (!shootFilters.isEmpty()) {
                event.putParam("shoot_filter_id_list", ListUtils2.joinToString(shootFilters, ",", null, null, PublishLambdas.get(135), 30))
            }
            event.putParam("filter_id_list", ListUtils2.joinToString(filterContext.items, ",", null, null, PublishLambdas.get(136), 30))
        }
        if (FeatureFlag.isEnabled()) {
            ParamsHelper.appendFeatureParams(event)
        }
        // Added on every path, whatever the two feature flags say.
        MarketplaceParams.append(event, context.commerceInfo.allowMarketplace, context.marketplaceInfo)
        if (SecondaryFeatureFlag.isEnabled()) {
            ParamsHelper.appendSecondaryFeatureParams(event)
        }
        event.putParam("ui_type", context.mobParams.feedCardUIType)
        // The report runs on the background executor, so onCreate does not wait for it.
        BackgroundExecutor.execute(EventReportTask(event, PublishLambdas.get(137)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Throws if onCreate took the exit path, because publishContext was never assigned.
     */
    override fun getPageInfo(): PageInfo {
        return PageInfo(
            "video_post_page", publishContext.creativeInfo
        )
    }

    override fun isUnavailable(): Boolean {
        // The page counts as unavailable when the device is not supported.
        return !DeviceUtils.isSupported(requireContext())
    }

    override fun onBackPressed(): Boolean {
        // Does nothing when presenter is null, for example when onActivityCreated skipped its
        // lookups.
        presenter?.handleBack()
        // Always true, so the back press is consumed even when no presenter handled it.
        return true
    }
}
