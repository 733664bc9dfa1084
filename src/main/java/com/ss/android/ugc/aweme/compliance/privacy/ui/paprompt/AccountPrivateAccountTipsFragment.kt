/*
 * Shows a private-account tip screen inside the account flow and logs analytics about it. onCreate
 * logs the show event, onResume stamps a start time, and onStop uses that time to log how long the
 * screen stayed up if the app went to the background. onViewCreated wires a click handler and
 * builds a sentence with a colored link. It also shows one view only in region "fr", sends a
 * settings update and turns a feature flag off.
 */
package com.ss.android.ugc.aweme.compliance.privacy.ui.paprompt

import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.ColorLinkSpan
import X.ContextColorResolver
import X.DefaultCallback
import X.AppLogEventLogger
import X.ChainedEventParams
import X.LazyApiHolder
import X.RegionInfo
import X.TaskExecutor2
import X.ThemeAttrResolver
import X.ViewInflater

import Y.ACListenerS7S0100000_1

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.ugc.aweme.account.login.v2.base.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.compliance.common.api.UserSettingsComplianceApi
import com.tiktok.lite.go.R

import java.util.Locale

import m02.FeatureFlags

class AccountPrivateAccountTipsFragment : BaseAccountFlowFragment() {
    override fun G4(i: Int) {
    }

    override fun P4(i: Int, str: String?) {
    }

    /**
     * Start of the current visible period; onResume overwrites it and onStop subtracts it to get
     * stay_time.
     */
    var lastResumeTimeMillis = System.currentTimeMillis()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A null bundle means a fresh creation rather than a restore, so recreation after rotation
        // does not log the show event again.
        if (bundle == null) {
            AppLogEventLogger.logEvent("private_notify_show")
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        return ViewInflater.inflate(layoutInflater, R.layout.uj, viewGroup, false)
    }

    override fun LB(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        lastResumeTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Exit is logged only when the whole app went to the background, not when this screen is
        // merely covered.
        if (ActivityStack.sAppBackGround) {
            val eventParams2 = ChainedEventParams()
            eventParams2.put("result", "background")
            // Resumed at 10,000 ms and stopped at 13,500 ms gives stay_time 3,500.
            eventParams2.putLong(System.currentTimeMillis() - lastResumeTimeMillis, "stay_time")
            AppLogEventLogger.logEventWithParams("private_notify_exit", eventParams2.params)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        view.findViewById<View>(R.id.bhy).setOnClickListener(ACListenerS7S0100000_1(this,79))
        val context = view.context
        val str = context.getString(R.string.cm6)
        val str5 = context.getString(R.string.b_h, str)
        var spannableString = SpannableString(str5)
        val indexOf = str5.indexOf(str)
        val linkColor = ThemeAttrResolver.resolveAttrColor(context, R.attr.tk)
        val colorLinkSpan = ColorLinkSpan(
            context,
            linkColor
            )
        // If the link text is 10 characters at index 20, the span covers 20 to 30; if it is
        // absent, indexOf gives -1.
        val length = str.length + indexOf
        // The link text may be missing from the translated sentence; the span is then skipped
        try {
            spannableString.setSpan(
                colorLinkSpan,
                indexOf,
                length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (unused: Throwable) {
        }
        val textView = view.findViewById<TextView>(R.id.d0e)
        // Without LinkMovementMethod, the span would be drawn but taps would not reach it.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
        textView.highlightColor = ContextColorResolver.getColor(context, R.color.fe)
        val item = view.findViewById<View>(R.id.d0f)
        // Locale.ROOT keeps the lowercase comparison independent of the device language.
        item.visibility = if (RegionInfo.region.lowercase(Locale.ROOT) == "fr") View.VISIBLE else View.GONE
        (LazyApiHolder.lazyApi.value as UserSettingsComplianceApi).updateUserSettings(
            "minor_private_policy_status",
            "0"
        ).enqueue(
            DefaultCallback(null,null,16)
            , TaskExecutor2.executor, null
        )
        // Runs each time the view is created, after the settings request is queued.
        FeatureFlags.getInstance().setEnabled(false)
    }
}
