/*
 * Coordinates user communication requests and the popups tied to them. sendCommunication forwards
 * a type and parameters to a lazily created communication service, with a callback bound to this
 * instance and the type. registerHomePageListeners re-registers a single lazily created home page
 * listener, resets popupSceneState and loads the popup video counter from experiment config. The
 * companion supplies the shared instance, either from ServiceLocator or a fallback singleton. It
 * also has helpers for launch scenes, event logging, URL query editing and waiting for a host
 * activity.
 */
package com.ss.android.ugc.aweme.compliance.business.usercommunication

import app.layout.ActivityTracker
import com.bytedance.ies.ugc.appcontext.ActivityStack
import app.layout.AsyncTask
import app.layout.CommunicationCallback
import app.layout.CommunicationParams
import app.layout.CommunicationScene
import app.layout.Constants
import app.layout.ExperimentConfig
import app.layout.HomePageListener
import app.layout.HomePageListenerProvider
import app.layout.HostActivity
import app.layout.LaunchPopupDelay
import app.layout.LaunchSceneTask
import kotlin.Lazy
import app.layout.ServiceLocator
import app.layout.Triple

import Y.ACallableS3S0200000_1
import Y.ACallableS9S0100000_1
import Y.Ai0S0S0100000_1

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Looper

import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.page.SparkPopup
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.ugc.aweme.HomePageServiceImpl

import java.net.URLEncoder

class TTKUserCommunicationServiceImpl : TTKUserCommunicationService {

    /**
     * Built on the first getCommunicationService call, so the service is not created until a
     * request needs it.
     */
    @JvmField
    val communicationServiceLazy: Lazy<IUserCommunicationService> = lazy(Constants.getArr(107))

    @JvmField
    val homePageListenerLazy: Lazy<HomePageListener> = lazy(HomePageListenerProvider(this, 138))
    @JvmField
    var popupCallback: Triple<SparkPopup, out SparkContext, String>? = null
    /**
     * Stays -1 until registerHomePageListeners loads it from ExperimentConfig.
     */
    @JvmField
    var popupVideoCounter : Int = -1
    /**
     * Starts at 1 and is reset to 1 each time the home page listeners are registered.
     */
    @JvmField
    var popupSceneState = 1

    override fun getCommunicationService(): IUserCommunicationService = communicationServiceLazy.value

    override fun sendCommunication(type : Int, communicationParams: CommunicationParams?) {

        // A null params object sends null parameters, but it is still passed to the callback
        // together with this instance and the type.
        getCommunicationService().request(type, communicationParams?.getParams(),
            CommunicationCallback(communicationParams , this , type)
        )
    }

    override fun registerHomePageListeners() {

        val instance = HomePageServiceImpl.getInstance()
        // The same lazy listener is removed before it is added, so repeated calls leave one
        // registration instead of stacking several.
        instance.removeHomePageListener(homePageListenerLazy.value,null)

        popupSceneState = 1

        instance.addHomePageListener(homePageListenerLazy.value,null)
        ExperimentConfig.getInstance()
        popupVideoCounter = ExperimentConfig.getIntValue(31744, 0, "popup_enhancer_video_counter_android_lite",true)
    }

    companion object {

        @JvmStatic
        fun handleLaunchScene(scene: Int) {
            // LaunchSceneTask is queued in the background for every scene; only cold launch and
            // login go on to schedule the popup delay.
            AsyncTask.call(LaunchSceneTask.INSTANCE, AsyncTask.BACKGROUND, null)
            if (scene == CommunicationScene.SCENE_COLD_LAUNCH.value || scene == CommunicationScene.SCENE_LOGIN.value) {
                val delay = LaunchPopupDelay.INSTANCE
                // Off the main thread the delay is scheduled directly; on the main thread the work
                // is moved to a background callable instead.
                if(Looper.getMainLooper() != Looper.myLooper()){
                    delay.schedule(null)
                }else {
                    AsyncTask.callInBackground(ACallableS9S0100000_1(null, 90))
                }
            }
        }

        @JvmStatic
        val instance : TTKUserCommunicationService
            get() {

                // A service registered with ServiceLocator takes precedence, and the fallback
                // singleton is only created when that lookup returns null.
                var obj = ServiceLocator.getService(TTKUserCommunicationService::class.java , false)

                if (obj != null) {
                    return obj as TTKUserCommunicationService
                }

                if (ServiceLocator.userCommunicationService == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating an instance.
                    synchronized(TTKUserCommunicationService::class.java) {
                        if (ServiceLocator.userCommunicationService == null) {
                            ServiceLocator.userCommunicationService = TTKUserCommunicationServiceImpl()
                        }
                    }
                }
                return ServiceLocator.userCommunicationService
            }

        @JvmStatic
        fun logOperationEvent(eventName: String, operationType: String, scene: Int, source: String, business: String?) {
            val bundle = Bundle()
            bundle.putString("operation_type", operationType)
            bundle.putString("scene", scene.toString())
            bundle.putString("source", source)
            // A null or blank business is left out of the bundle rather than logged as empty.
            if (!(business == null || business.isBlank())) {
                bundle.putString("business", business)
            }
            AppLogNewUtils.onEvent(eventName, bundle)
        }

        @JvmStatic
        fun putQueryParameter(url: String, key: String, value: String): String {
            // Any empty argument returns the url unchanged. For example, url a?x=1 with key x and
            // value 2 gives a?x=2, and key y gives a?x=1&y=2.
            if (url.isEmpty() || key.isEmpty() || value.isEmpty()) return url

            val newKey = URLEncoder.encode(key, "UTF-8")
            val newValue = URLEncoder.encode(value, "UTF-8")
            val uri = Uri.parse(url)
            val keys = uri.queryParameterNames
            var newUrl = url
            // An existing key is rewritten in place by regex with the encoded key and value. Only
            // its first occurrence changes, and the rest of the URL keeps its original text.
            return if (keys.contains(newKey)) {
                // match only the parameter itself, not one whose name merely ends with the key
                val r = "((?<=[?&])${Regex.escape(newKey)}=[^&]*)".toRegex()
                r.replaceFirst(url , "$newKey=$newValue")
            } else {
                // A new key goes through Uri.Builder, which encodes the raw key and value itself.
                val builder = uri.buildUpon()
                builder.appendQueryParameter(key, value)
                newUrl = builder.build().toString()
                newUrl
            }
        }

        @JvmStatic
        fun runWhenActivityReady(onReady: (Activity) -> Unit) {

            val activity = ActivityStack.getTopActivity()
            // When the top activity is a HostActivity, onReady runs through a background call with
            // that activity. Otherwise a listener wrapping onReady is registered with
            // ActivityTracker callbacks.
            if(activity is HostActivity){

                activity?.let {
                    AsyncTask.call(
                        ACallableS3S0200000_1(
                            it,
                            onReady,
                            21
                        ),
                        AsyncTask.BACKGROUND,
                        null
                    )
                } ?: Unit
            }else {
                val listener = Ai0S0S0100000_1(onReady, 5)
                ActivityTracker.callbacks.register(listener)
            }
        }
    }

}
