package com.ss.android.ugc.aweme.creativetool.publish.hubble.logic

import X.ContextUtils
import X.EventParamsFactory
import X.ExperimentGate
import X.FragmentBinder
import X.LiveDataUtils
import X.MixTypeHelper
import X.ObserverBinder
import X.PageHost
import X.PropIdHelper
import X.PublishEvents
import X.PublishLambdas
import X.PublishLazyInitializers
import X.PublishParamsAppender
import X.PublishServiceLambda
import X.PublishStateObserver
import X.PublishTrackHelper
import X.PublishTracker
import X.PublishViewModel
import X.ScopeType
import X.ServiceInstance
import X.ServiceInstanceNotFoundException
import X.ServiceRegistry
import X.TrackEventTask
import X.TrackInfo
import X.TrackInfoReporter
import X.TrackTaskExecutor
import X.ViewModelInitializer

import android.os.Bundle

import androidx.lifecycle.Lifecycle

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel
import com.tiktok.lite.go.R

import org.json.JSONException
import org.json.JSONObject

/**
 * This fragment is for the publishing page in the creative tools
 */
class ToolsPublishFragmentHubble : CreationFragment(R.layout.o4), PageHost {

    var publishTracker: PublishTracker? = null

    var publishViewModel: PublishViewModel? = null

    lateinit var publishContext: PublishContext

    val tcmViewModel: Lazy<*> = lazy(ViewModelInitializer(this, ScopeType.Shared, 169))

    val lazyTracker: Lazy<*> = lazy(PublishLazyInitializers.`get$arr$`(197))

    val lazyTrackerParams: Lazy<*> = lazy(PublishLazyInitializers.`get$arr$`(198))

    var creationLaunchTime: Long = -1

    override fun isPublishPage(): Boolean {
        publishTracker?.onPageExit()
        return true
    }

    override fun getPageInfo(): TrackInfo {
        val creationInfo = publishContext.creationInfo
        return TrackInfo(PAGE_NAME, creationInfo)
    }

    override fun isDarkStatusBar() = !ContextUtils.isLightTheme(requireContext())

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        FragmentBinder.bindState(this, null, PublishLambdas.`get$arr$`(39))

        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val isAlbum = publishContext.editPreviewInfo.isImageAlbumMode
            val scope = ServiceRegistry.createScope(this, "publish",
                PublishServiceLambda(this, isAlbum, 2)
            )
            val trackerService = scope.findService(PublishTracker::class.java) as ServiceInstance?
            if (trackerService == null) {
                StringBuilder("ServiceKey{type: ").append(PublishTracker::class.java).append(", name: ")
                    .append(null as String?).append('}')
                throw ServiceInstanceNotFoundException()
            }
            val tracker = trackerService as PublishTracker
            publishTracker = tracker
            tracker.setLaunchTime(creationLaunchTime)

            val viewModelService = scope.findService(PublishViewModel::class.java) as ServiceInstance?
            if (viewModelService == null) {
                StringBuilder("ServiceKey{type: ").append(PublishViewModel::class.java).append(", name: ")
                    .append(null as String?).append('}')
                throw ServiceInstanceNotFoundException()
            }
            val viewModel = viewModelService as PublishViewModel
            publishViewModel = viewModel
            ObserverBinder.bind(viewModel, this, PublishEvents.stateChanged, PublishStateObserver(this, 21))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        creationLaunchTime = arguments?.getLong("key_creation_launch_time", -1L) ?: -1L

        (arguments?.getParcelable<PublishContext>("key_publish_page_config"))?.apply {
            publishContext = this
            val tcmModel = tcmViewModel.value as CreationTcmViewModel
            LiveDataUtils.update(tcmModel.tcmReceivedData, extraCreationContext?.tcmContext?.tcmReceivedData)

            // forces the lazy tracker to be created before the page show event
            lazyTracker.value

            val creativeInfo = creationInfo
            val mobParams = avMobParams
            val previewInfo = editPreviewInfo
            val params = EventParamsFactory.create(this)
            params.putInt(if (previewInfo.videoSegments.size > 1) 1 else 0, "is_multi_content")
            params.put("mix_type", MixTypeHelper.getMixType(creativeInfo, previewInfo))
            params.put("music_selected_from", creativeInfo.musicOriginal)
            params.put("enter_video_post_page_from", entranceInfo.enterFrom)
            params.put("from_prop_id", creativeInfo.fromPropId)
            params.put("from_effect_id", PropIdHelper.toEffectId(creativeInfo.fromPropId))
            params.put(
                "prop_list",
                creativeInfo.currentPropFrom?.joinToString(",", transform = PublishLambdas.`get$arr$`(97))
            )
            params.put("effect_list", creativeInfo.currentPropFrom?.mapNotNull { prop ->
                PropIdHelper.toEffectId(prop.propId).takeIf { it.isNotEmpty() }
            }?.joinToString(",") ?: "")
            params.put(
                "resource_list",
                creativeInfo.currentPropFrom?.joinToString(",", transform = PublishLambdas.`get$arr$`(98))
            )
            params.put("is_default_prop", if (creativeInfo.isDefaultProp()) "1" else "0")
            params.put(
                "prop_selected_from",
                creativeInfo.currentPropFrom?.joinToString(",", transform = PublishLambdas.`get$arr$`(99))
            )
            params.put(
                "prop_impr_position",
                creativeInfo.currentPropFrom?.joinToString(",", transform = PublishLambdas.`get$arr$`(100))
            )
            params.put("enter_from", mobParams.enterFrom)
            // a description that is not valid JSON stops the search
            val isFromCapcut = try {
                previewInfo.videoSegments.any { segment ->
                    val desc = segment.desc
                    desc != null && JSONObject(desc).optString("source_type") == "vicut"
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                false
            }
            params.putInt(if (isFromCapcut) 1 else 0, "is_from_capcut")
            params.put("content_source_new", mobParams.contentSourceNew)
            params.put("profile_ui_type", mobParams.uiType)
            params.putInt(creationInfo.aigcType, "aigc_theme_status")
            if (!creativeInfo.currentPropFrom.isNullOrEmpty()) {
                params.add("prop_panel_model_request_id", creativeInfo.propPanelModelRequestId)
            }
            mobParams.aigcCreationSource?.let { params.add("aigc_creation_source", it) }
            val filters = filterContext
            if (filters != null) {
                val editFilters = filters.items.filter { it.from == 1 }
                if (editFilters.isNotEmpty()) {
                    params.add(
                        "edit_filter_id_list",
                        editFilters.joinToString(",", transform = PublishLambdas.`get$arr$`(93))
                    )
                }
                val shootFilters = filters.items.filter { it.from == 0 }
                if (shootFilters.isNotEmpty()) {
                    params.add(
                        "shoot_filter_id_list",
                        shootFilters.joinToString(",", transform = PublishLambdas.`get$arr$`(94))
                    )
                }
                params.add("filter_id_list", filters.items.joinToString(",", transform = PublishLambdas.`get$arr$`(95)))
            }
            if (ExperimentGate.isEnabled()) PublishTrackHelper.appendExperimentParams(params)
            PublishTrackHelper.appendCommonParams(params)
            params.add("ui_type", mobParams.feedCardUIType)
            TrackInfoReporter.append(params, beautyContext?.trackInfo)
            PublishParamsAppender.append(params, this, null, null)
            TrackTaskExecutor.submit(TrackEventTask(params, PublishLambdas.`get$arr$`(96)))
        } ?: popPage()
    }

    companion object {
        private const val PAGE_NAME = "video_post_page"
    }
}
