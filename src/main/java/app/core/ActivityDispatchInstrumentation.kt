/*
 * Routes the framework's activity and application callbacks through an optional wrapped
 * Instrumentation. Each lifecycle callback, the ten-argument newActivity and newApplication go to
 * the delegate, or to the base Instrumentation when there is none. The three-argument newActivity
 * chooses which class to instantiate. It bases the choice on MiniDynamicFeatureManager.L's L()
 * result, ComponentsCompat's liteActivities list and the ActivityStack top activity, then creates
 * the activity through baseNewActivity. onException scans the current thread's stack to decide
 * whether to swallow some errors raised during provider install or service creation. The delegate
 * is the only state, and it is fixed at construction.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.google.android.play.core.splitcompat.MiniDynamicFeatureManager
import com.ss.android.ugc.aweme.minilite.ComponentsCompat
import handler.AsyncTraceHandler

/**
 * Normal activity launch: with the delegate present, all of these calls are forwarded to it.
 * [newActivity(loader, className, intent)] — dynamic-feature/lite activity dispatch before instantiation.
 */
@Suppress("OVERRIDE_DEPRECATION", "deprecation")
class ActivityDispatchInstrumentation(private val delegate: Instrumentation?) : Instrumentation() {
    override fun callActivityOnCreate(activity: Activity, icicle: Bundle?) {
        // The delegate's call yields Unit, which is non-null, so the Elvis branch reaches super
        // only when delegate is null; a call is never made on both.
        delegate?.callActivityOnCreate(activity, icicle) ?: super.callActivityOnCreate(activity, icicle)
    }

    override fun callActivityOnDestroy(activity: Activity) {
        delegate?.callActivityOnDestroy(activity) ?: super.callActivityOnDestroy(activity)
    }

    override fun callActivityOnNewIntent(activity: Activity, intent: Intent?) {
        delegate?.callActivityOnNewIntent(activity, intent) ?: super.callActivityOnNewIntent(activity, intent)
    }

    override fun callActivityOnPause(activity: Activity) {
        delegate?.callActivityOnPause(activity) ?: super.callActivityOnPause(activity)
    }

    override fun callActivityOnRestart(activity: Activity) {
        delegate?.callActivityOnRestart(activity) ?: super.callActivityOnRestart(activity)
    }

    override fun callActivityOnRestoreInstanceState(activity: Activity, savedInstanceState: Bundle) {
        delegate?.callActivityOnRestoreInstanceState(activity, savedInstanceState) ?: super.callActivityOnRestoreInstanceState(activity, savedInstanceState)
    }

    override fun callActivityOnResume(activity: Activity) {
        delegate?.callActivityOnResume(activity) ?: super.callActivityOnResume(activity)
    }

    override fun callActivityOnSaveInstanceState(activity: Activity, outState: Bundle) {
        delegate?.callActivityOnSaveInstanceState(activity, outState) ?: super.callActivityOnSaveInstanceState(activity, outState)
    }

    override fun callActivityOnStart(activity: Activity) {
        delegate?.callActivityOnStart(activity) ?: super.callActivityOnStart(activity)
    }

    override fun callActivityOnStop(activity: Activity) {
        delegate?.callActivityOnStop(activity) ?: super.callActivityOnStop(activity)
    }

    override fun callActivityOnUserLeaving(activity: Activity) {
        delegate?.callActivityOnUserLeaving(activity) ?: super.callActivityOnUserLeaving(activity)
    }

    override fun callApplicationOnCreate(app: Application) {
        delegate?.callApplicationOnCreate(app) ?: super.callApplicationOnCreate(app)
    }

    /**
     * This overload is forwarded unchanged, so lite redirection happens only in the three-argument
     * overload, where the class is still a name.
     */
    override fun newActivity(
        cl: Class<*>?,
        context: Context?,
        token: IBinder?,
        application: Application?,
        intent: Intent?,
        info: ActivityInfo?,
        title: CharSequence?,
        parent: Activity?,
        id: String?,
        lastNonConfigurationInstance: Any?
    ): Activity? = if (delegate != null) delegate.newActivity(cl, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance) else super.newActivity(cl, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance)

    /**
     * Lite activity dispatch:
     * - a lite activity while [MiniDynamicFeatureManager.L] reports false → the mini MainActivity when no activity
     *   is on top, or the stub activity while a live mini MainActivity is on top;
     * - the mini MainActivity while [MiniDynamicFeatureManager.L] reports true → the homepage MainActivity,
     *   after making sure the homepage module is loaded;
     * - everything else → the delegate's normal dispatch.
     */
    override fun newActivity(loader: ClassLoader?, className: String?, intent: Intent?): Activity? {
        println("ActivityDispatchInstrumentation newActivity:$className")
        // L() is queried twice in this method, once for the lite check and once for the mini
        // MainActivity case; the two answers are not cached.
        val miniDynamicFeatureManager = MiniDynamicFeatureManager.L
        if (!miniDynamicFeatureManager.L() && ComponentsCompat.INSTANCE.liteActivities.contains(className)) {
            // A null top activity means nothing is in the stack yet, so the lite activity is
            // replaced outright by the mini MainActivity.
            val topActivity = ActivityStack.getTopActivity()
            if (topActivity != null) {
                println("topActivity:" + topActivity.javaClass.name)
                // Both conditions must hold: the top is exactly the mini MainActivity class and
                // not destroyed. A top of any other class, or a destroyed one, skips this branch.
                // The name then reaches the equality check below and, unless it is the mini
                // MainActivity name, is created unchanged.
                if (TextUtils.equals(topActivity.javaClass.name, "com.talnenia.musically.go.mini.MainActivity") && !topActivity.isDestroyed) {
                    println("ActivityDispatchInstrumentation startStubActivity")
                    // The task is posted, not run, so it executes on the main thread only after
                    // this call has returned the stub instance.
                    AsyncTraceHandler(Looper.getMainLooper()).post(TopActivityTask(this, topActivity))
                    // Every redirect in this method goes to the delegate, or to the base
                    // implementation when no delegate was given.
                    return baseNewActivity(loader, "com.talnenia.musically.go.mini.StubActivity", intent)
                }
            } else {
                println("ActivityDispatchInstrumentation start com.talnenia.musically.go.mini.MainActivity")
                return baseNewActivity(loader, "com.talnenia.musically.go.mini.MainActivity", intent)
            }
        }

        // Example: className is the mini MainActivity and L() is true, so the homepage
        // MainActivity is created. With L() false, control falls through to the final call and the
        // mini MainActivity itself is created.
        if (className == "com.talnenia.musically.go.mini.MainActivity") {
            if (miniDynamicFeatureManager.L()) {
                println("ActivityDispatchInstrumentation ensureModuleLoaded com.ss.android.ugc.aweme.main.homepage.MainActivity")
                // The homepage loader is invoked only while MusicallyApp.homepageLoaded is false.
                if (!MusicallyApp.homepageLoaded) {
                    HomepageLoader.ensureHomepageLoaded()
                }

                return baseNewActivity(
                    loader,
                    "com.ss.android.ugc.aweme.main.homepage.MainActivity",
                    intent
                )
            }
        } else {
            // Any other class name, including a lite activity that was not redirected above, is
            // created as requested.
            println("ActivityDispatchInstrumentation $className")
            return baseNewActivity(loader, className, intent)
        }
        // Reached only for the mini MainActivity name while L() is false.
        println("ActivityDispatchInstrumentation final $className")
        return baseNewActivity(loader, className, intent)
    }

    private fun baseNewActivity(loader: ClassLoader?, className: String?, intent: Intent?): Activity? =
        if (delegate != null) delegate.newActivity(loader, className, intent) else super.newActivity(loader, className, intent)

    override fun newApplication(cl: ClassLoader?, className: String?, context: Context?): Application? = if (delegate != null) delegate.newApplication(cl, className, context) else super.newApplication(cl, className, context)

    /**
     * Returning true tells the framework the exception was handled, so it continues instead of
     * crashing.
     */
    override fun onException(obj: Any?, e: Throwable): Boolean {
        if (e is ClassNotFoundException) {
            // Any frame whose method name contains "installProvider", anywhere in the current
            // thread's stack, is enough to swallow the error.
            for (ste in Thread.currentThread().stackTrace) {
                if (ste.methodName.contains("installProvider")) {
                    // Swallow a missing class while a content provider is installed.
                    return true
                }
            }
        }

        // Exceptions raised while a service is created are swallowed in the cases below.
        for (ste in Thread.currentThread().stackTrace) {
            // Only the first frame matching "handleCreateService" is examined; every path below
            // returns or breaks, ending the scan.
            if (ste.methodName.contains("handleCreateService")) {
                if (e is ClassNotFoundException) {
                    return true
                }
                // Exceptions that are neither ClassNotFoundException nor NullPointerException go
                // to the fallback below.
                if (e !is NullPointerException) {
                    break
                }

                // A null message is treated as empty, so such a NullPointerException can still be
                // swallowed through the frame check that follows.
                val message = e.message ?: ""
                if (message.contains("Resources.getImpl") || message.contains("ResourcesImpl")) {
                    return true
                }

                // Unlike the scans above, this one walks the exception's own stack, looking for a
                // throw from ContextImpl.createAppContext.
                for (frame in e.stackTrace) {
                    if ("android.app.ContextImpl" == frame.className && "createAppContext" == frame.methodName) {
                        return true
                    }
                }
                break
            }
        }

        // The base handler runs only without a delegate; a delegate's false answer is returned as
        // is.
        return delegate?.onException(obj, e)?: super.onException(obj, e)
    }
}
