/*
 * Lists the recorded events of one governance action, chosen by the "actionName" and "actionScope"
 * intent extras together. onCreate finds the action in ActionRegistry, sorts that action's entries
 * from ActionRegistry.records with RecordComparator and binds them to a RecordAdapter. It finishes
 * when no action matches. Lifecycle tracking, context wrapping and SplitCompat handling follow the
 * same steps as the detail screen.
 */
package com.bytedance.pumbaa.governance.tool.ui

import X.ActionRegistry
import X.BaseLegacyActivity
import X.ContextWrapperHelper
import X.SplitCompatSwitch
import X.DebugFlags
import X.GovernanceAction
import X.GovernanceTracker
import X.ActivityLifecycleTracker
import X.RecordAdapter
import X.RecordComparator
import X.ActivityResultHelper
import X.SavedStateHelper
import X.ViewDecorator

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.lego.Lego
import com.tiktok.lite.go.R

class GovernanceRecordActivity : BaseLegacyActivity() {
    /**
     * Stays null until onCreate matches both name and scope, and stays null when the activity
     * finishes.
     */
    var action: GovernanceAction? = null

    /**
     * The bundle reaches the tracker, and the debug-only restore when DebugFlags is on, before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleTracker.onCreate(this, savedInstanceState)
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(R.layout.a4j, null)
        ViewDecorator.decorate(this, view)
        setContentView(view)
        val rvStrategy = findViewById<RecyclerView>(R.id.c8j)!!
        rvStrategy.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val actionName = intent.getStringExtra("actionName")
        val actionScope = intent.getStringExtra("actionScope")

        // Both checks must pass, and scope is compared through scope().name. Two actions with the
        // same name but different scopes therefore resolve separately here. A missing scope extra
        // matches no action whose scope name is non-null.
        action = ActionRegistry.actions.values.toList().find { tmAction ->
            tmAction.name() == actionName && tmAction.scope().name == actionScope
        }

        if (action == null) {
            // No return follows, so ContextWrapperHelper.refresh below still runs while the
            // activity finishes.
            finish()
        } else {
            // Records are keyed by action name only, so scope plays no part in this lookup.
            // sortedWith returns a new list and leaves the registry's list in its stored order. A
            // missing key yields an empty list.
            val recordList = ActionRegistry.records[action!!.name()]?.sortedWith(RecordComparator())
                    ?: emptyList()

            val strategyAdapter = RecordAdapter(recordList)
            rvStrategy.adapter = strategyAdapter

            // The view is logged on every found path, even when there are no records.
            GovernanceTracker.logView(this.action!!.name(), "GovernanceRecord")

            // An empty list shows a short toast, but the screen stays open with an empty
            // RecyclerView.
            if (recordList.isEmpty()) {
                Toast.makeText(this, "no record", Toast.LENGTH_SHORT).show()
            }
        }
        ContextWrapperHelper.refresh(this)
    }

    override fun onStart() {
        ActivityLifecycleTracker.onStart(this)
        super.onStart()
    }

    override fun onResume() {
        ActivityLifecycleTracker.onResume(this)
        super.onResume()
    }

    override fun onPause() {
        ActivityLifecycleTracker.onPause(this)
        super.onPause()
    }

    override fun onStop() {
        ActivityLifecycleTracker.onStop(this)
        super.onStop()
        // After super.onStop, a pre-draw pass runs only when EnterTransitionCrashOptimizer returns
        // a context, and any error is swallowed.
        EnterTransitionCrashOptimizer.getContext()?.let {
            try {
                window?.decorView?.viewTreeObserver?.dispatchOnPreDraw()
            } catch (e: Throwable) {

            }
        }
    }


    override fun onDestroy() {
        ActivityLifecycleTracker.onDestroy(this)
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        try {
            // If the skip check says so, the raw base is attached and nothing else runs. If the
            // check throws, the wrapping path is taken.
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(newBase)
                return
            }
        } catch (e: Throwable) {
            // Ignore
        }
        val wrappedBase = ContextWrapperHelper.wrap(newBase)
        // Failures of installActivity are ignored under the "split_compat_leak" switch. Failures
        // of install in the other branch propagate.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrappedBase)
            } catch (e: Throwable) {
                // Ignore
            }
        } else {
            SplitCompat.install(wrappedBase)
        }
        Lego.DelayTransaction.INSTANCE.commit()
        super.attachBaseContext(wrappedBase)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 19 alone goes to ActivityResultHelper. All results reach super.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // SplitCompat is reinstalled on this activity before super processes the new
        // configuration.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (e: Throwable) {
                // Ignore
            }
        } else {
            SplitCompat.install(this)
        }
        super.onConfigurationChanged(newConfig)
        ContextWrapperHelper.refresh(this)
    }

}
