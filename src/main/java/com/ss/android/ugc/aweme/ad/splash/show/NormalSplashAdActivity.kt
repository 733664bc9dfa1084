/*
 * Shows a splash ad view that is handed over through the shared companion splashState. onCreate
 * takes the view and holder out of splashState, clears it, attaches the view to the layout, and
 * marks the cold boot as handled and the splash as visible. finish clears that visibility, wakes
 * any thread blocked on SplashWaitLock.lock, and picks an exit animation from transitionType and
 * TransitionSelector. Each lifecycle callback reports to ActivityLifecycleTracker before calling
 * the superclass.
 */
package com.ss.android.ugc.aweme.ad.splash.show

import X.ActivityLifecycleTracker
import X.ActivityResultHelper
import X.BaseSplashActivity
import X.ContextWrapperHelper
import X.DebugFlags
import X.ErrorReporter
import X.SavedStateHelper
import X.SplashActivityHolder
import X.SplashAdHolder
import X.SplashLaunchState
import X.SplashState
import X.SplashWaitLock
import X.SplitCompatSwitch
import X.StatusBarHelper
import X.TransitionSelector
import X.WindowFlags

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.bytedance.bpea.transmit.delegate.HandlerDelegate
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.tiktok.lite.go.df_takeover.R

class NormalSplashAdActivity : BaseSplashActivity() {

    /**
     * onDestroy removes all of its callbacks and messages, so nothing posted here runs after the
     * activity is destroyed.
     */
    @JvmField
    val mainHandler: Handler = HandlerDelegate(Looper.getMainLooper())

    override fun allowsBackNavigation(): Boolean {
        return true
    }

    /**
     * If HomePageServiceImpl says to skip wrapping, the raw base is attached and nothing else
     * runs. An exception from that check is ignored and the wrapping path is taken instead. On
     * that path, SplitCompat goes on the wrapped context: installActivity with errors swallowed
     * when split_compat_leak is on, plain install otherwise.
     */
    @Override
    public override fun attachBaseContext(base: Context) {
        try {
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(base)
                return
            }
        } catch (ignored: Throwable) {
        }
        val context = ContextWrapperHelper.wrap(base)
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(context)
            } catch (ignored: Throwable) {
            }
        } else {
            SplitCompat.install(context)
        }
        super.attachBaseContext(context)
    }

    @Override
    override fun finish() {
        // Waiters are woken before super.finish. isWaiting is reset under no lock, and notifyAll
        // runs while holding SplashWaitLock.lock, as Object.notifyAll requires.
        SplashWaitLock.isVisible = false
        if (SplashWaitLock.isWaiting) {
            SplashWaitLock.isWaiting = false
            synchronized(SplashWaitLock.lock) { (SplashWaitLock.lock as Object).notifyAll() }
        }
        super.finish()
        // transitionType 4 exits with R.anim.c and 1 with no animation. Any other value defers to
        // TransitionSelector: 1 gives R.anim.a, 2 gives R.anim.b, and anything else gives none. So
        // type 0 with selector 2 uses R.anim.b.
        val type = NormalSplashAdActivity.transitionType
        if (type == 4) {
            overridePendingTransition(0, R.anim.c)
            return
        }
        if (type != 1) {
            when (TransitionSelector.currentType()) {
                1 -> overridePendingTransition(0, R.anim.a)
                2 -> overridePendingTransition(0, R.anim.b)
                else -> overridePendingTransition(0, 0)
            }
            return
        }
        overridePendingTransition(0, 0)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 19 reaches ActivityResultHelper; super still receives every result.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Repeats the SplitCompat choice from attachBaseContext on the activity itself before
        // super runs, then refreshes the context wrapper.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (ignored: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        super.onConfigurationChanged(newConfig)
        ContextWrapperHelper.refresh(this)
    }

    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleTracker.onCreate(this, savedInstanceState)
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        val dependency = SplashAdHolder.INSTANCE.adDependency()
        dependency?.resetColdBoot()
        // The view is read before setContentView so the status bar can be hidden first; a null
        // view means no ad view was handed over.
        val splashState: SplashState = NormalSplashAdActivity.splashState
        val adSplashView = splashState.view
        if (adSplashView != null) {
            val helper = StatusBarHelper.of(this)
            helper.addFlag(WindowFlags.FLAG_HIDE_STATUS_BAR)
            helper.params.showStatusBar = false
            helper.commit()
        }
        try {
            setContentView(R.layout.a)
            // layoutInDisplayCutoutMode only exists from API 28, hence the version check.
            if (Build.VERSION.SDK_INT >= 28) {
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode = 1
                window.attributes = attributes
            }
        } catch (e: RuntimeException) {
            // On failure, the shared state is cleared so the view is not reused, the activity
            // finishes, and nothing is attached.
            ErrorReporter.report(e)
            NormalSplashAdActivity.splashState.clear()
            finish()
            ContextWrapperHelper.refresh(this)
            return
        }
        val holder: SplashActivityHolder? = splashState.holder
        holder?.activity = this
        // Cleared right after the holder and view are taken, so each handed-over view is consumed
        // by a single creation.
        splashState.clear()
        if (adSplashView != null) {
            adSplashView.setBackgroundColor(-16777216)
            findViewById<ViewGroup>(R.id.x)!!.addView(adSplashView)
        } else {
            // With no ad view, the enter animation is suppressed.
            overridePendingTransition(0, 0)
        }
        SplashLaunchState.INSTANCE.coldBootHandled = true
        SplashWaitLock.isVisible = true
        SplashWaitLock.isFirstRun = false
        ContextWrapperHelper.refresh(this)
    }

    @Override
    public override fun onDestroy() {
        ActivityLifecycleTracker.onDestroy(this)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Override
    public override fun onPause() {
        ActivityLifecycleTracker.onPause(this)
        super.onPause()
    }

    @Override
    public override fun onResume() {
        ActivityLifecycleTracker.onResume(this)
        super.onResume()
    }

    @Override
    public override fun onStart() {
        ActivityLifecycleTracker.onStart(this)
        super.onStart()
    }

    @Override
    public override fun onStop() {
        ActivityLifecycleTracker.onStop(this)
        super.onStop()
        // Runs only when EnterTransitionCrashOptimizer has a context. After super.onStop, it
        // forces a pre-draw dispatch on the decor view and ignores any throwable.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (throwable: Throwable) {
            }
        }
    }

    companion object {
        /**
         * Read only in finish to choose the exit animation.
         */
        @JvmField
        var transitionType: Int = 0
        /**
         * Shared by every instance. onCreate reads view and holder from it and clears it, on both
         * the success and the error path.
         */
        @JvmField
        val splashState: SplashState = SplashState()
    }
}
