/*
 * A clickable text span that opens a legal page in the in-app web view. onClick maps the span's
 * target text to a page path by comparing it with localized string resources. openUrl builds the
 * URL from that path, the current language and the detected region, then starts
 * CommonWebViewActivity through HeliosApiHook. updateDrawState styles the link with the given
 * color, optional fake bold, no underline and no shadow.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.ss.android.ugc.aweme.main.IntentWrapper
import com.ss.android.ugc.aweme.minilite.common.ui.webview.CommonWebViewActivity
import com.tiktok.lite.go.R

class LegalLinkSpan(
    val target: String,
    val linkColor: Int,
    val boldText: Boolean,
) : ClickableSpan() {

    override fun onClick(view: View) {
        val context = AppHolder.application
        // Text that matches none of the five strings gives an empty path, so the generic branch
        // builds a URL with nothing after the legal prefix.
        val path = when {
            target == context.getString(R.string.gba) -> "terms-of-service"
            target == context.getString(R.string.gb9) -> "privacy-policy"
            target == context.getString(R.string.gb8) -> "cookie-policy"
            target == context.getString(R.string.fjt) -> "summary-of-terms-and-conditions-eea"
            target == context.getString(R.string.fju) -> "privacy-highlights"
            else -> ""
        }
        openUrl(context, path)
    }

    private fun openUrl(context: Context?, path: String) {
        val language = LocaleProvider.getLanguage(LocaleProvider.getLocale())
        // A null region becomes an empty string; it never matches "HU" and is sent as an empty
        // region query parameter.
        val region = RegionDetector.getRegion() ?: ""
        val url = when {
            // Only Hungary gets the two dedicated pages, with the language as the last path
            // segment. Every other case appends region, lang and hide_nav_bar=0 as query
            // parameters.
            region == "HU" && path == "summary-of-terms-and-conditions-eea" ->
                "https://www.video-app.example/legal/page/global/summary-of-terms-and-conditions-eea/$language"
            region == "HU" && path == "privacy-highlights" ->
                "https://www.video-app.example/privacy/privacy-highlights/$language"
            else -> {
                val base = "https://www.video-app.example/legal/$path"
                Uri.parse(base).buildUpon()
                    .appendQueryParameter("region", region)
                    .appendQueryParameter("lang", language)
                    .appendQueryParameter("hide_nav_bar", "0")
                    .build()
                    .toString()
            }
        }
        // The URL is built even for a null context; only the launch is skipped.
        if (context == null) return
        val intent = IntentWrapper(context, CommonWebViewActivity::class.java).apply {
            putExtra("url", url)
            // A non-Activity context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Start the activity through the API hook, which may intercept the call
        val hook = HeliosApiHook()
        val args = arrayOf<Any?>(intent)
        val info = ExtraInfo(
            false,
            "(Landroid/content/Intent;)V",
            "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcpCv4ZfWR754f92i8c7xl/jHzA4uVWqi2drxbs90jXT3TcB0p5q+Cg=="
        )
        // If preInvoke does not intercept, the activity starts and postInvoke gets true. If it
        // does intercept, nothing starts and postInvoke gets false.
        if (!hook.preInvoke(11090, "android/content/Context", "startActivity", context, args, "void", info).intercept) {
            context.startActivity(intent)
            hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, info, true)
            return
        }
        hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, info, false)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
        ds.isUnderlineText = false
        // Fake bold thickens the stroke without changing the typeface.
        ds.isFakeBoldText = boldText
        ds.clearShadowLayer()
    }
}
