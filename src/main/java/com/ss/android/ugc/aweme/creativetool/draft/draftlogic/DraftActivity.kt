/*
 * Hosts the draft page and prepares its context before anything else runs. When attachBaseContext
 * is not told to skip, it wraps the base context, installs SplitCompat and commits delayed Lego
 * work. onCreate then either hands the page to EnterPageRouter or binds a fragment with a
 * listener. Later intents can ask the lazily resolved view model to refresh the page, and onStop
 * forces a pre-draw pass on the window's views.
 */
package com.ss.android.ugc.aweme.creativetool.draft.draftlogic

import X.ActivityCleaner
import X.ActivityResultHelper
import X.ActionRef
import X.AccountDeleteCallback
import X.ContextWrapperHelper
import X.CreativeBaseActivity
import X.DebugFlags
import X.EnterPage
import X.EnterPageRouter
import X.FragmentBinder
import X.FragmentLazyFactory
import X.Logger2
import X.SavedStateHelper
import X.ScopeType
import X.SplitCompatSwitch
import X.StringTable

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.creativetool.draft.vm.DraftPageViewModel
import com.ss.android.ugc.aweme.lego.Lego
import com.tiktok.lite.go.R

class DraftActivity : CreativeBaseActivity() {
    // Page view model, resolved lazily; taken from the shared scope when hosted as a fragment
    @JvmField
    val draftViewModel: Lazy<Any?> = if ((this as Any) is Fragment) {
        val fragment = (this as Any) as Fragment
        lazy(FragmentLazyFactory(fragment, ScopeType.Shared, 27))
    } else {
        // In the activity branch the lazy wraps an ActionRef built from this activity; the value
        // is only produced on first access, such as in onNewIntent.
        lazy(ActionRef(this, 87))
    }

    override fun attachBaseContext(newBase: Context?) {
        try {
            // When the skip check returns true, only the plain context is attached and the
            // wrapping, SplitCompat install and Lego commit below are all bypassed; an exception
            // from the check is swallowed and leads to the full path.
            val isSkipAttach = HomePageServiceImpl.getInstance().isSkipAttach(this)
            if (isSkipAttach) {
                super.attachBaseContext(newBase)
                return
            }
        } catch (_: Throwable) {
        }

        val wrappedBase = ContextWrapperHelper.wrap(newBase)
        super.attachBaseContext(wrappedBase)

        // With the switch on, installActivity is used and its exceptions are ignored; otherwise
        // install runs and any exception it throws propagates.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (_: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        // Runs last, after the wrapped context is attached and split code is installed.
        Lego.DelayTransaction.INSTANCE.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 19 reaches the helper; super still receives every result.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Repeats the SplitCompat install from attachBaseContext before super applies the new
        // configuration, then the wrapper is refreshed.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (_: Throwable) {

            }
        } else {
            SplitCompat.install(this)
        }
        super.onConfigurationChanged(newConfig)
        ContextWrapperHelper.refresh(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is restored before super.onCreate, and only when debug flags are on.
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState)
        }
        activityConfiguration(StringTable.valueAt(33))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nz)
        // The value is cast to Boolean, so a non-Boolean value throws here; true stores the
        // router's page in enterPage, false attaches a fragment and sets its listener instead.
        if (useNewPage.value as Boolean) {
            enterPage = EnterPageRouter.launch(this, intent, EnterPage.Draft, false)
        } else {
            FragmentBinder.attach(this, null, StringTable.valueAt(210))
            FragmentBinder.get(this).setListener(AccountDeleteCallback(this, 317))
        }
        ContextWrapperHelper.refresh(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCleaner.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extra defaults to false, so an intent without it only produces the log line.
        val needRefreshPage = intent.getBooleanExtra("key_creation_refresh_page", false)
        if (needRefreshPage) {
            (draftViewModel.value as DraftPageViewModel).refreshPageEvent.post(Unit)
        }
        Logger2.d("DraftActivity", "onNewIntent, needRefreshPage: ${needRefreshPage}")
    }

    override fun onStop() {
        super.onStop()
        val optimizerContext = EnterTransitionCrashOptimizer.sContext
        // The pre-draw dispatch only runs while the optimizer holds a context, and any exception
        // from it is ignored.
        if (optimizerContext != null) {
            try {
                val decorView = window.decorView
                val observer = decorView.viewTreeObserver
                observer.dispatchOnPreDraw()
            } catch (_: Throwable) {

            }
        }
    }
}
