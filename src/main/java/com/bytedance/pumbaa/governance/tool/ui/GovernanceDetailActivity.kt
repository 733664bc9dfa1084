/*
 * Shows the detail page of one governance action, chosen by the "actionName" intent extra.
 * onCreate finds the action in ActionRegistry and merges the introduction texts from the
 * "pns_gov_tool_config" setting over the action's own texts. It then hands the action, its
 * registry strategy and a fixed list of option rows to StrategyDetailAdapter. If no action
 * matches, the activity finishes without binding an adapter. The other lifecycle methods report to
 * ActivityLifecycleTracker, while attachBaseContext and onConfigurationChanged keep the context
 * wrapped and SplitCompat installed.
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
import X.OptionItem
import X.OptionType
import X.PnsGovToolConfigDefaults
import X.ActivityResultHelper
import X.SavedStateHelper
import X.StrategyDetailAdapter
import X.ViewDecorator

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.pumbaa.governance.tool.config.PnsGovToolConfigModel
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.lego.Lego
import com.tiktok.lite.go.R

class GovernanceDetailActivity : BaseLegacyActivity() {

    /**
     * The resolved action. It stays null until onCreate finds a match, and stays null when the
     * activity finishes early.
     */
    var action: GovernanceAction? = null

    /**
     * The lifecycle tracker gets the bundle first, and SavedStateHelper.restore gets it only when
     * DebugFlags is on; both run before super.onCreate sees it.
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

        // Matching is by name alone, and the first hit in the registry's iteration order wins. A
        // missing extra gives a null actionName, which matches no action with a non-null name.
        action = ActionRegistry.actions.values.toList().find {
            it.name() == actionName
        }

        if (action != null) {
            val tvName = findViewById<TextView>(R.id.cs6)!!
            tvName.text = action?.name()

            val controlStrategy = ActionRegistry.strategyFor(action!!.name())
            // The setting is read with defaultModel as the default and also as the fallback when
            // the result is null, so the actions lookup always has a model to search.
            val strategyFromConfig = (SettingsManager.getInstance().getValue("pns_gov_tool_config",
                    PnsGovToolConfigModel::class.java, PnsGovToolConfigDefaults.defaultModel)
                    ?: PnsGovToolConfigDefaults.defaultModel).actions.find {
                it.name == action!!.name()
            }

            // This local non-null copy of the property lets the lambda and the calls below use the
            // same action without repeating !!.
            val action = action!!
            val configItem = (SettingsManager.getInstance().getValue("pns_gov_tool_config",
                    PnsGovToolConfigModel::class.java, PnsGovToolConfigDefaults.defaultModel)
                    ?: PnsGovToolConfigDefaults.defaultModel).actions.find { it.name == action.name() }
            // The introduction object returned by the action is changed in place. It is not copied
            // before the config texts are written into it.
            val totalConfig = action.introduction()
            val controlIntroduction = configItem?.controlIntroduction
            // Only non-empty config strings replace built-in ones. For example, a config with
            // owner "" and roadmap "v2" leaves owner unchanged and sets roadmap to "v2". A missing
            // entry or a null controlIntroduction keeps every built-in text.
            if (controlIntroduction != null) {
                if (controlIntroduction.owner.isNotEmpty()) {
                    totalConfig.owner = controlIntroduction.owner
                }
                if (controlIntroduction.background.isNotEmpty()) {
                    totalConfig.background = controlIntroduction.background
                }
                if (controlIntroduction.solution.isNotEmpty()) {
                    totalConfig.solution = controlIntroduction.solution
                }
                if (controlIntroduction.principle.isNotEmpty()) {
                    totalConfig.principle = controlIntroduction.principle
                }
                if (controlIntroduction.roadmap.isNotEmpty()) {
                    totalConfig.roadmap = controlIntroduction.roadmap
                }
            }

            // Rows appear in this order. The two switches start on. The three action rows have no
            // value. The four introduction rows carry the merged texts, start with isOn false and
            // are expandable.
            val optionItems = listOf(
                    OptionItem(
                            type = OptionType.CONTROL_BLOCK_ENABLE,
                            title = "Whether to enable control",
                            isOn = true
                    ),
                    OptionItem(
                            type = OptionType.CONTROL_HINT_ENABLE,
                            title = "Whether to enable control prompts",
                            isOn = true
                    ),
                    OptionItem(
                            type = OptionType.CONTROL_DEBUG_NOW,
                            title = "Real-time debugging"
                    ),
                    OptionItem(
                            type = OptionType.CONTROL_RECORD,
                            title = "View control records"
                    ),
                    OptionItem(
                            type = OptionType.CONTROL_ON_CALL,
                            title = "OnCall"
                    ),
                    OptionItem(
                            type = OptionType.CONTROL_BACKGROUND,
                            title = "Control background",
                            value = totalConfig.background,
                            isOn = false,
                            expandable = true
                    ),
                    OptionItem(
                            type = OptionType.CONTROL_PRINCIPLES,
                            title = "Control principles",
                            value = totalConfig.principle,
                            isOn = false,
                            expandable = true
                    ),
                    OptionItem(
                            type = OptionType.CONTROL_SOLUTION,
                            title = "Solutions",
                            value = totalConfig.solution,
                            isOn = false,
                            expandable = true
                    ),
                    OptionItem(
                            type = OptionType.CONTROL_ROADMAP,
                            title = "Roadmap",
                            value = totalConfig.roadmap,
                            isOn = false,
                            expandable = true
                    )
            )

            // The adapter receives the strategy taken from ActionRegistry by name. The config
            // entry's controlStrategy is not passed.
            val strategyAdapter = StrategyDetailAdapter(action, controlStrategy, optionItems)
            rvStrategy.adapter = strategyAdapter

            GovernanceTracker.logView(this.action!!.name(), "GovernanceDetail")
        } else {
            // No return follows, so ContextWrapperHelper.refresh below still runs on a finishing
            // activity.
            finish()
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
        // The pre-draw pass on the decor view runs only after super.onStop and only when
        // EnterTransitionCrashOptimizer has a context. Any error it throws is swallowed, so onStop
        // always returns normally.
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
            // When this check asks to skip wrapping, the raw base is attached, and SplitCompat and
            // the Lego commit are skipped. If the check itself throws, the code falls through to
            // the wrapping path.
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(newBase)
                return
            }
        } catch (e: Throwable) {
            // Ignore
        }
        val wrappedBase = ContextWrapperHelper.wrap(newBase)
        // With the "split_compat_leak" switch on, installActivity is used and its failures are
        // ignored. Otherwise install is called, and any exception it throws leaves
        // attachBaseContext.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrappedBase)
            } catch (e: Throwable) {
                // Ignore
            }
        } else {
            SplitCompat.install(wrappedBase)
        }
        // The delayed Lego transaction is committed before the wrapped context is attached.
        Lego.DelayTransaction.INSTANCE.commit()
        super.attachBaseContext(wrappedBase)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 19 is forwarded to ActivityResultHelper, and only with the result
        // code. Every result still reaches super.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // SplitCompat is reinstalled on the activity itself, under the same switch as in
        // attachBaseContext. This happens before super handles the change and the context helper
        // refreshes.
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
