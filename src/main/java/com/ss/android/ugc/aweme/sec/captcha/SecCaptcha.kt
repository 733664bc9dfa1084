/*
 * Wraps a captcha bridge for one context and relays its success and failure codes to an optional
 * callback. Construction registers the lazily built bridge with the shared bridge manager and
 * copies the account fields from the config, turning null into an empty string. It also installs a
 * JS bridge handler and may queue a startup task, depending on a switch. setParams pushes ticket
 * and session values into both the params and the bridge. release, run on destroy, detaches this
 * observer and releases the manager.
 */
package com.ss.android.ugc.aweme.sec.captcha

import X.BridgeManager
import X.BridgeManagerHolder
import X.CaptchaBridge
import X.CaptchaCallback
import X.CaptchaConfig
import X.CaptchaListener
import X.CaptchaParams
import X.CaptchaStartupTask
import X.JsBridgeCounter
import X.JsBridgeHandler
import X.JsBridgeHub
import X.JsBridgeInitializer
import X.LifecycleEvent
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import X.SecCaptchaBridgeInit
import X.SecJsBridge
import X.SecLogger
import X.SecSwitches
import X.TaskQueue

import android.app.Activity
import android.content.Context

import java.lang.ref.WeakReference

class SecCaptcha(
    val context: Context,
    val params: CaptchaParams,
    val config: CaptchaConfig
) : LifecycleObserver, CaptchaListener {
    val bridgeLazy: Lazy<Any> = lazy(SecCaptchaBridgeInit(this, 112))

    val bridgeManager: BridgeManager

    var callback: CaptchaCallback? = null
    var activityRef: WeakReference<Activity>? = null

    var accountId: String
    var accountToken: String
    init {
        val manager = BridgeManagerHolder.manager
        // getBridge builds the lazy bridge here, during construction, before bridgeManager is
        // assigned.
        manager.register(getBridge())
        bridgeManager = manager
        accountId = config.accountId.orEmpty()
        accountToken = config.accountToken.orEmpty()
        val jsBridge = SecJsBridge()
        // result unused
        " registerJsBridge " + jsBridge.javaClass.simpleName
        JsBridgeInitializer.init()
        JsBridgeHub.handlers.add(JsBridgeHandler(jsBridge, 0.toByte()))
        JsBridgeCounter.bridges.size
        // The switch value is read as a number, and the startup task is queued only when it is
        // exactly 1.
        if ((SecSwitches.captchaMode.value as Number).toInt() == 1) {
            TaskQueue.add(CaptchaStartupTask())
        }
    }
    fun getBridge(): CaptchaBridge {
        return bridgeLazy.value as CaptchaBridge
    }

    override fun onSuccess(code: Int) {
        SecLogger.log(4, "Sec", "popCaptcha-onSuccess, code=$code")
        callback?.onResult(true, code)
    }

    override fun onFail(code: Int) {
        SecLogger.log(4, "Sec", "popCaptcha-onFail, code=$code")
        callback?.onResult(false, code)
    }

    @OnLifecycleEvent(LifecycleEvent.ON_DESTROY)
    fun release() {
        val activity = activityRef?.get()
        // Only an activity that is a LifecycleOwner can hold this observer; a cleared weak
        // reference skips removal, but the manager is still released.
        if (activity is LifecycleOwner) {
            activity.lifecycle.removeObserver(this)
        }
        bridgeManager.release()
    }

    fun setParams(ticket: String?, sessionId: String?) {
        params.ticket = ticket
        params.sessionId = sessionId
        getBridge().also {
            it.sessionId = params.sessionId
            it.ticket = params.ticket
        }
    }
}
