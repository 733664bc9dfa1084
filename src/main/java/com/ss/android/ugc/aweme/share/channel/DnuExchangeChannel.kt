/*
 * Implements a share-panel channel that sends the user to another app's install page, with the
 * target app's details held in the shared static appInfo. label, getIcon and bindView read appInfo
 * to show a name, one of seven bundled icons or a remote avatar, and a region-dependent tip. share
 * first reads the Play Store package info through a hook wrapper. On API 24 or higher with a high
 * enough Play Store version, it starts a Play Store view intent for appInfo.pkgName and, when a
 * settings switch is on, hands a tracking URL built from the final jump link to a background task.
 * Otherwise it falls back to openLink, which opens the jump link with an ACTION_VIEW intent.
 */
package com.ss.android.ugc.aweme.share.channel

import X.ActivityStarter
import X.ActivityUtils
import X.AdvertisingIdHelper
import X.AppContextHolder
import X.AvatarView
import X.DebugLogger
import X.DnuSettings
import X.DrawableHelper
import X.GenericHierarchy
import X.ImageLoader
import X.ImageScale
import X.IntentHelper
import X.JumpLinkSettings
import X.LanguageProvider
import X.ListUtils
import X.PackageChecker
import X.ShareCallback
import X.ShareRequest
import X.StringRes
import X.TaskExecutor2

import Y.ACallableS2S1000000_3

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.router.monitor.RouterPageMonitor
import com.ss.android.ugc.aweme.channel.share.model.PureLogicChannel
import com.ss.android.ugc.aweme.share.dnuexchange.DnuExchangeAppInfo
import com.tiktok.lite.go.R

/**
 * Instances keep no per-share state apart from countryCodes; every other member reads the
 * companion's appInfo, so appInfo must be set before this channel is shown or shared.
 */
class DnuExchangeChannel(bundle: Bundle) : PureLogicChannel() {
    /**
     * Region codes for which bindView picks R.string.cod for the tip; any other code, or a null
     * region, gets R.string.coe.
     */
    val countryCodes: List<String> = ListUtils.listOf(arrayOf("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU",
            "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "UK", "CH"))

    init {
        bundle.getString("enter_from")
    }

    override fun key(): String {
        return "dnu_exchange"
    }

    override fun label(): String {
        // Empty text when appInfo has not been set.
        return appInfo?.name ?: ""
    }

    /**
     * Picks a bundled drawable by exact match of appInfo.pkgName against seven package names; an
     * unknown or null package, or a null context, gives null.
     */
    override fun getIcon(context: Context?, z: Boolean): Drawable? {
        if (appInfo?.pkgName != null && "com.lenovo.anyshare.gps" == appInfo?.pkgName) {
            return if (context != null) DrawableHelper.getDrawable(context, R.drawable.w6) else null
        }

        if (appInfo?.pkgName != null && "e.books.reading.apps" == appInfo?.pkgName) {
            return if (context != null) DrawableHelper.getDrawable(context, R.drawable.w4) else null
        }

        if (appInfo?.pkgName != null && "cn.xender" == appInfo?.pkgName) {
            return if (context != null) DrawableHelper.getDrawable(context, R.drawable.w8) else null
        }

        if (appInfo?.pkgName != null && "com.lemon.lvoverseas" == appInfo?.pkgName) {
            return if (context != null) DrawableHelper.getDrawable(context, R.drawable.w3) else null
        }

        if (appInfo?.pkgName != null && "com.applock.photoprivacy" == appInfo?.pkgName) {
            return if (context != null) DrawableHelper.getDrawable(context, R.drawable.w2) else null
        }

        if (appInfo?.pkgName != null && "com.dubox.drive" == appInfo?.pkgName) {
            return if (context != null) DrawableHelper.getDrawable(context, R.drawable.w7) else null
        }

        if (appInfo?.pkgName != null && "com.ss.android.ttmd.video" == appInfo?.pkgName) {
            return if (context != null) DrawableHelper.getDrawable(context, R.drawable.w5) else null
        }
        return null
    }

    override fun share(request: ShareRequest?, context: Context, v: ShareCallback?): Boolean {
        val pm: PackageManager = context.packageManager
        var pi: PackageInfo? = null
        // The lookup goes through a hook: if preInvoke intercepts, its returnValue replaces the
        // real getPackageInfo result and postInvoke is told the call was skipped (false);
        // otherwise the real call runs and postInvoke receives its result with true.
        try {
            val hook = HeliosApiHook()
            val args = arrayOf<Any?>("com.android.vending", 0)
            val extraInfo = ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPmgYo3LkjGTXBaXrIEY+1KAq2IhT62oU934sbHk6b+J")
            val result = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo", pm,
                    args, "android.content.pm.PackageInfo", extraInfo)
            if (result.intercept) {
                hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo", pm, args,
                        extraInfo, false)
                pi = result.returnValue as PackageInfo?
            } else {
                pi = pm.getPackageInfo("com.android.vending", 0)
                hook.postInvoke(pi, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                        pm, args, extraInfo, true)
            }
        } catch (ignored: Exception) {
            // Any failure, such as the package not being installed, leaves pi null, which sends
            // share to the openLink fallback at the end.
            pi = null
        }
        val apiVersion = Build.VERSION.SDK_INT
        isSupportedVersion(pi?.versionCode ?: 0)

        // All three checks must pass to try the Play Store page: package info found, API 24 or
        // higher, and isSupportedVersion true; any other case opens the jump link and reports
        // true.
        if (pi != null && apiVersion >= 24 && isSupportedVersion(pi.versionCode)) {
            val pkgName: String? = appInfo?.pkgName
            if (pkgName != null) {
                // Without a host activity the result-returning intent cannot be started, so the
                // share reports false.
                val activity = ActivityUtils.getActivity(context) ?: return false

                // When this check fails the jump link is opened, but the share still reports
                // false, unlike the other fallbacks.
                if (!PackageChecker.isPackageInstalled("com.android.vending")) {
                    openLink(context, appInfo?.jumpLink ?: "")
                    return false
                }

                // Targets the Play Store package directly with a details URL for pkgName, passing
                // the calling package name and overlay=true as extras.
                val vendingIntent: Intent = Intent(Intent.ACTION_VIEW).apply {
                    `package` = "com.android.vending"
                    data = Uri.parse("https://play.google.com/d?id=$pkgName")
                    putExtra("callerId", context.packageName)
                    putExtra("overlay", true)
                }

                // If no activity resolves the intent, control falls through to the openLink call
                // below, which still returns true.
                if (vendingIntent.resolveActivity(activity.packageManager) != null) {
                    IntentHelper.prepare(vendingIntent, activity)
                    ActivityStarter.startActivityForResult(activity, vendingIntent, 0, null)

                    // Tracking runs only after the Play Store intent has been started, and only
                    // when the jump-link switch is non-zero.
                    if ((JumpLinkSettings.switchValue.value as Number).toInt() != 0) {
                        // Stays empty when no advertising info is available; otherwise the first
                        // element of the returned pair is used as the id.
                        var advertisingId: String? = ""
                        val adInfo = AdvertisingIdHelper.getAdvertisingInfo(AppContextHolder.appContext)
                        if (adInfo != null) {
                            advertisingId = adInfo.first as String?
                        }

                        val finalJumpLink: String? = appInfo?.getFinalJumpLink(advertisingId)
                        if (finalJumpLink != null) {
                            val uri = Uri.parse(finalJumpLink)
                            val isPatchedLink: Boolean = uri.host?.contains("https://www.patcher.example/patched=@PATCHER/", true) ?: false
                            val newUri = uri.buildUpon()
                            // buildUpon keeps the link's existing query, so a link a?x=1 that
                            // contains the checked host becomes a?x=1&s2s=1.
                            if (finalJumpLink.contains("adjust.com", false)) {
                                newUri.appendQueryParameter("s2s", "1")
                            }

                            // In the first case the URL is the jump link plus any s2s flag; in the
                            // second the builder also gets every non-redirect parameter value, an
                            // advertising_id when the link has none or an empty one, and
                            // redirect=false.
                            val url: String = if (!isPatchedLink) {
                                newUri.build().toString()
                            } else {
                                for (key: String in uri.queryParameterNames) {
                                    if (key != "redirect") {
                                        for (value: String in uri.getQueryParameters(key)) {
                                            newUri.appendQueryParameter(key, value)
                                        }
                                    }
                                }

                                val queryParam: String? = uri.getQueryParameter("advertising_id")
                                if (queryParam == null || queryParam.isEmpty()) {
                                    newUri.appendQueryParameter("advertising_id", advertisingId)
                                }

                                newUri.appendQueryParameter("redirect", "false")
                                newUri.build().toString()
                            }

                            DebugLogger.log()
                            // The finished URL is handed to a background task, so share returns
                            // true without waiting for it.
                            TaskExecutor2.callInBackground(ACallableS2S1000000_3(url, 13))
                        }
                    }

                    return true
                }

                openLink(context, appInfo?.jumpLink ?: "")
                return true
            }
            return false
        }

        openLink(context, appInfo?.jumpLink ?: "")
        return true
    }

    override fun bindView(view: View, z: Boolean) {
        val avatarView = view.findViewById<AvatarView>(R.id.cq1)
        // The remote avatar is used only when the DnuSettings switch equals exactly 1 and appInfo
        // has a non-empty avatar; every other case shows the bundled icon from getIcon.
        if ((DnuSettings.switchValue.value as Number).toInt() == 1) {
            if (appInfo != null && appInfo?.avatar != null && !appInfo?.avatar.isNullOrEmpty()) {
                // When getIcon gives a drawable, it is set at hierarchy image indexes 1 and 5
                // before the remote avatar load starts; a null icon leaves the hierarchy
                // unchanged.
                getIcon(view.context, z)?.let { placeholder ->
                    (avatarView.hierarchy as GenericHierarchy).setImageAt(1, placeholder)
                    (avatarView.hierarchy as GenericHierarchy).setImageAt(5, placeholder)
                }
                appInfo?.avatar?.let {
                    ImageLoader.loadImage(avatarView, it, ImageScale.AVATAR, null)
                }
            } else {
                avatarView.setImageDrawable(getIcon(view.context, z))
            }
        } else {
            avatarView.setImageDrawable(getIcon(view.context, z))
        }
        val tip  : TextView = view.findViewById(R.id.cq3) as TextView
        val language = LanguageProvider.getRegionCode()
        tip.text = StringRes.get(if (language != null && this.countryCodes.contains(language)) R.string.cod else R.string.coe)
    }

    /**
     * appInfo is one static value shared by all instances and callers, so whatever sets it last
     * decides what every instance shows and opens.
     */
    companion object {
        @JvmField
        var appInfo: DnuExchangeAppInfo? = null

        // Checks the digits of the Play Store version code that follow the first one.
        @JvmStatic
        fun isSupportedVersion(versionCode: Int): Boolean {
            // Takes the second and third digits as major and the fourth as minor, and passes only
            // above 40.4. For example, 84051000 gives major 40 and minor 5, so true; 84041000
            // gives 40 and 4, so false. Codes with fewer than four digits, including 0, return
            // false.
            val str = versionCode.toString()
            if (str.length < 4) return false
            return try {
                val major = str.substring(1, 3).toInt()
                val minor = str.substring(3, 4).toInt()

                major > 40 || (major == 40 && minor > 4)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        @JvmStatic
        fun openLink(context: Context, url: String?) {
            // When the jump-link switch is non-zero, the url argument is replaced by appInfo's
            // final jump link for the current advertising id (empty if none), or by null when
            // appInfo is unset.
            var finalUrl: String? = url

            if ((JumpLinkSettings.switchValue.value as Number).toInt() != 0) {
                val info = appInfo
                finalUrl = if (info != null) {
                    val adInfo = AdvertisingIdHelper.getAdvertisingInfo(AppContextHolder.appContext)
                    info.getFinalJumpLink(if (adInfo != null) adInfo.first as String? else "")
                } else {
                    null
                }
            }

            DebugLogger.log()
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
                // Reports the pending start to the router monitor before the intent is prepared
                // and launched.
                RouterPageMonitor.dispatcher.dispatchActivityOpReached(context, intent, "Context_startActivity_1")
                IntentHelper.prepare(intent, context)
                val hook = HeliosApiHook()
                val args = arrayOf<Any?>(intent)
                val extraInfo = ExtraInfo(false, "(Landroid/content/Intent;)V",
                        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPmgYo3LkjGTXBaXrIEY+1KAq2IhT62oU934sbHk6b+J")
                // If the hook intercepts, postInvoke records a skipped call and no activity is
                // started.
                if (hook.preInvoke(11090, "android/content/Context", "startActivity", context, args, "void", extraInfo).intercept) {
                    hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, extraInfo, false)
                    return
                }
                context.startActivity(intent)
                hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, extraInfo, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
