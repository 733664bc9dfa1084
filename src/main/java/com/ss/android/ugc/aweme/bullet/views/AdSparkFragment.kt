/*
 * Hosts an ad landing page in a Spark container, loading either the ad's Lynx schema or its web
 * url for the ad found from the fragment arguments. onViewCreated resolves the Aweme and its raw
 * ad, finds the container and nav bar and sets the nav bar's visibility. loadAdUri then hands a
 * schema to the container and calls prepareSparkView, which reuses or creates the bridge,
 * registers it on EventBus3 and sends the show and open events. The container calls back through
 * the SparkPageListener methods: onPreKitCreate sets up full-page mode and the nav bar from the
 * schema, attachKitView keeps the kit and web view, and onPageHide saves web history. onDestroy
 * unregisters the bridge subscriber and onDestroyView drops the ad's entry from the global cache.
 */
package com.ss.android.ugc.aweme.bullet.views

import shared.AdDependencyManager
import shared.AdEvents
import shared.AdNavBar
import shared.AppContextHolder
import shared.AvatarLoader
import shared.AvatarTarget
import shared.AvatarView
import shared.AwemeAdChecker
import shared.BackPressHandler
import shared.BridgeContext
import shared.BridgeRef
import shared.BulletLogger
import shared.BusinessResolver
import shared.DensityUtil
import shared.EventBus3
import shared.ExtraParamsParser
import shared.FeatureGate
import shared.FullPageConfig
import shared.GlobalAdInfoManager
import shared.ImmersionBarFactory
import shared.KitView
import shared.NavActionButton
import shared.NavActionHandler
import shared.PageController
import shared.PreKitEvent
import shared.ProfileAdChecker
import shared.ReadyCallback
import shared.SchemaRewriter
import shared.SheetDismisser
import shared.SheetReason
import shared.SheetStateListener
import shared.SparkBridge
import shared.SparkContainerView
import shared.SparkPageListener
import shared.SparkWebViewCapable
import shared.StatusBarUtil
import shared.TintedDrawable
import shared.TitleChecker
import shared.UrlQueryParser
import shared.ViewInflater
import shared.WebHistoryFeature
import shared.WindowAttachListener

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.lynx.spark.schema.model.SparkPageSchemaParam
import com.bytedance.tux.sheet.sheet.TuxSheet
import com.bytedance.tux.system.TuxImmersionBar
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.bullet.business.AdWebStatBusiness
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.tiktok.lite.go.R

import java.net.URLEncoder

import org.json.JSONObject

/**
 * Ad landing page fragment that hosts a Spark container showing either a
 * Lynx landing page schema or the ad's web url.
 */
class AdSparkFragment : BaseFragment(), SparkPageListener, BackPressHandler, SheetStateListener {

    // ── page‑scoped references ────────────────────────────
    lateinit var rootView: LinearLayout
    /**
     * Found by id in onViewCreated; every later use goes through a safe call, so loading before
     * the view exists does nothing.
     */
    var sparkContainer: SparkContainerView? = null
    var navBar: AdNavBar? = null
    /**
     * Taken from the Aweme resolved in onViewCreated; it stays null when there is no aweme_id
     * argument or the lookup finds nothing, and then bindAdBanner returns early and loadAdUri
     * loads nothing.
     */
    var rawAd: AwemeRawAd? = null
    var aweme: Aweme? = null
    /**
     * The fragment arguments saved in onViewCreated and passed as they are to every loadSchema
     * call.
     */
    var args: Bundle? = null

    // ── Spark bridge and kit view ─────────────────────────
    var kitView: KitView? = null
    var pageWebView: WebView? = null
    /**
     * Once set, prepareSparkView returns at its first line, so later calls do not register the
     * subscriber or send the show events again.
     */
    var sparkBridge: SparkBridge? = null
    /**
     * The kit view kept by attachKitView as a WebView; resetWebHistory clears its history.
     */
    var sparkWebView: WebView? = null
    /**
     * Run at the end of onViewCreated and then cleared, so each action set before that point runs
     * once.
     */
    var pendingAction: Runnable? = null

    /**
     * Created in onCreateView only when the parent fragment is a TuxSheet.
     */
    var immersionBar: TuxImmersionBar? = null
    /**
     * Measured from the inflated view's context and used in onViewCreated as top padding when
     * inside a sheet with a visible nav bar.
     */
    var statusBarHeight = 0

    val lazyHolder: Lazy<Any> = LazyFactory.create {
    }

    /**
     * Takes precedence over the ad's webTitle when onPreKitCreate builds the full-page title.
     */
    var pageTitle: String? = null
    var pageController: PageController? = null

    fun prepareSparkView() {
        // Guard that makes the setup below happen only for the first bridge.
        if (sparkBridge != null) return

        // Reuses the bridge the container already holds when its sparkRef is a BridgeRef carrying
        // a SparkBridge; otherwise a new bridge with a fresh BridgeContext is made.
        val ref = sparkContainer?.sparkRef as? BridgeRef
        val bridge = ref?.bridge as? SparkBridge ?: SparkBridge(BridgeContext())
        this.sparkBridge = bridge

        // With no attached activity the bridge is kept without one and its context is not
        // attached.
        val activity = activity
        if (activity != null) {
            bridge.activity = activity
            bridge.context.attach(activity)
        }

        // Paired with the unregister in onDestroy, which only runs when sparkBridge is set.
        EventBus3.get().register(bridge.subscriber)
        bridge.lifecycleObserver?.onResume()

        // notify business of page show
        BusinessResolver.resolve(bridge.context)?.let { business ->
            val params = JSONObject()
            try {
                params.put("clickFrom", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            business.context.eventSender?.send("webViewDidShow", params)
        }

        val event = AdEvents.event(rawAd, "draw_ad", "open_url_h5")
        val rad = rawAd
        if (AwemeAdChecker.isLynxAd(rad)) {
            val schema = AwemeAdChecker.getSchema(0, rad)
            if (schema != null && schema.startsWith("aweme://lynxview")) {
                event.addParam("lynx", "render_type")
            }
        }
        event.send()

        // Attached here and detached in onPageHide; sheet state changes are forwarded to the same
        // controller.
        pageController?.attach(this)
    }

    override fun isSwipeEnabled(): Boolean = false

    /**
     * Returns at once when the event carries no Spark context; everything below configures the
     * page before its kit view exists.
     */
    override fun onPreKitCreate(event: PreKitEvent) {
        val context = event.sparkContext ?: return
        val uri = UrlQueryParser.parse(context.L ?: "")
        // These extra params are handed to the NavActionHandler set at the end, and the same
        // parsed query decides the status bar padding.
        val extraParams = ExtraParamsParser.parse(uri)

        BulletLogger.i("AdSparkFragment", "[onPreKitCreate]")

        val sparkContext = context as? SparkContext

        // When it comes to the cases that we have to enable the "All Close" feature
        // for some ad pages, the full page feature is enabled before creating the
        // kit view.
        if (sparkContext != null) {
            // Profile ads always get a full-page config; other ads get one only when the
            // show_all_close_page argument is true. The title falls back from pageTitle to the
            // ad's webTitle to an empty string.
            if (ProfileAdChecker.isProfileAd(aweme)) {
                val config = FullPageConfig()
                config.title = pageTitle ?: (aweme?.awemeRawAd?.webTitle ?: "")
                config.enabled = true
                BulletLogger.i("AdSparkFragment", "[onPreKitCreate]enableTriggerFullPageForProfilePage, title = ${config.title}")
                sparkContext.LFLL(FullPageConfig::class.java, config)
            } else {
                arguments?.let {
                    if (it.getBoolean("show_all_close_page")) {
                        val config = FullPageConfig()
                        config.title = pageTitle ?: (aweme?.awemeRawAd?.webTitle ?: "")
                        config.enabled = true
                        BulletLogger.i("AdSparkFragment", "[onPreKitCreate]arguments, title = ${config.title}")
                        sparkContext.LFLL(FullPageConfig::class.java, config)
                    }
                }
            }
        }

        // Configure nav bar from page schema
        if (sparkContext != null) navBar?.let { navBar ->
            val param = sparkContext.LIIIL(1) as? SparkPageSchemaParam
            val urlQuery = UrlQueryParser.parse(sparkContext.L ?: "")
            val fullPageConfig = sparkContext.LB(FullPageConfig::class.java)

            val titleView = navBar.titleView
            // Title order: a non-blank full-page title, else the schema's LLLIJJ when not empty,
            // else the string resource egi; with a blank config title and empty LLLIJJ the
            // resource string is shown.
            val title = if (!TitleChecker.isBlank(fullPageConfig?.title)) {
                fullPageConfig?.title
            } else if (TextUtils.isEmpty(param?.LLLIJJ)) {
                navBar.context?.resources?.getString(R.string.egi)
            } else {
                param?.LLLIJJ
            }
            titleView.text = title

            // close button
            navBar.closeButton.setOnClickListener { navBar.listener?.onBackClick() }
            // more / share / report
            val moreButton: View = navBar.moreButton
                ?: navBar.findViewById<View>(R.id.ay0).also { navBar.moreButton = it as NavActionButton }
            // The more button is looked up by id ay0 only when the nav bar has none cached, and is
            // then stored back on the nav bar.
            moreButton.setOnClickListener { navBar.listener?.onCloseAllClick() }
            navBar.shareView.setOnClickListener { navBar.listener?.onShareClick() }
            // Full-page mode hides ay2 and shows ay0; otherwise an LLLIZ value of "1" shows the
            // close button.
            if (fullPageConfig != null && fullPageConfig.enabled) {
                navBar.findViewById<View>(R.id.ay2).visibility = View.GONE
                navBar.findViewById<View>(R.id.ay0).visibility = View.VISIBLE
            } else if (param?.LLLIZ == "1") {
                navBar.closeButton.visibility = View.VISIBLE
            }
            if (param != null) {
                // A color of -2 is skipped; any other value becomes both the title view's
                // background and the nav bar's background.
                param.LLLILI?.value?.let { bgColor ->
                    if (bgColor != -2) {
                        navBar.titleView.background = ColorDrawable(bgColor)
                        navBar.setBackgroundColor(bgColor)
                    }
                }
                // The font color, unless -2, goes to the title text and tints the tr close icon,
                // which is loaded with the nav bar's theme.
                param.LLLIJJJLJLI?.value?.let { fontColor ->
                    if (fontColor != -2) {
                        navBar.titleView.setTextColor(fontColor)
                        val context = navBar.context
                        if (context != null) {
                            val drawable = TintedDrawable.load(context.resources, R.drawable.tr, context.theme)
                            drawable?.setTint(fontColor)
                            navBar.closeButton.setImageDrawable(drawable)
                        }
                    }
                }
            }
            // show_report=1 always hides share; the report view is shown only when the dependency
            // manager finds an aweme for the query's aweme_id.
            if (urlQuery.get("show_report") == "1") {
                val awemeId = urlQuery.get("aweme_id") ?: ""
                val adDepend = AdDependencyManager.get()
                if (adDepend != null && adDepend.getAweme(awemeId) != null) {
                    navBar.reportView.visibility = View.VISIBLE
                    navBar.reportView.setOnClickListener { navBar.listener?.onReportClick() }
                }
                navBar.shareView.visibility = View.GONE
            }
            // Checked after show_report, so an LLLILZ of share or report decides the final
            // visibility of both views.
            if (param?.LLLILZ == "share") {
                navBar.shareView.visibility = View.VISIBLE
                navBar.reportView.visibility = View.GONE
            } else if (param?.LLLILZ == "report") {
                navBar.shareView.visibility = View.GONE
                navBar.reportView.visibility = View.VISIBLE
            }
        }
        // set up nav listener
        navBar?.listener = NavActionHandler(this, extraParams)

        // Only the values "true" and "1" add the status bar height as top padding on the root.
        val bundlePadCache = uri.get("bundle_nav_bar_status_padding")
        if ("true" == bundlePadCache || "1" == bundlePadCache) {
            rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(AppContextHolder.application), 0, 0)
        }
    }

    // ── page lifecycle listeners ───────────────────────────

    override fun onPageLoaded(uri: Uri, view: View) {}
    override fun onPageReady() {}
    /**
     * History is saved before the controller is detached; any throwable while saving is swallowed
     * so the detach still runs.
     */
    override fun onPageHide() {
        super.onPageHide()

        // save web history
        try {
            val holder = sparkContainer?.pageRef?.holder
            val webView = holder?.kitViewDelegate as? SparkWebViewCapable
            holder?.sparkContext?.let { context ->
                context.LB(WebHistoryFeature::class.java)?.let { feature ->
                    feature.saveHistory(webView?.copyBackForwardList(), webView)
                }
            }
        } catch (e: Throwable) {
        }
        pageController?.detach(this, null)
    }

    /**
     * Reopens the uri in the current kit through the bridge, then clears the web view's back
     * history; with no kit view only the clearing happens.
     */
    override fun resetWebHistory(uri: Uri) {
        kitView?.let { kitView ->
            sparkBridge?.openUri(kitView, uri.toString())
        }
        sparkWebView?.clearHistory()
    }

    override fun onDataReceived(bytes: ByteArray, uri: Uri) {}
    override fun onUriReceived(uri: Uri) {}
    override fun onLoadStart(uri: Uri, view: View) {}

    /**
     * Keeps the kit view created for a Spark context and binds it to the bridge;
     * a web kit view also gets a transparent background.
     */
    override fun attachKitView(uri: Uri, kitViewRaw: View?) {
        // Views that are not a KitView with a SparkContext are ignored and nothing is kept.
        if (kitViewRaw !is KitView || kitViewRaw.getSparkContext() !is SparkContext) return
        kitView = kitViewRaw
        sparkBridge?.bindKit(kitViewRaw.getSparkContext() as SparkContext, kitViewRaw)

        // The check against sparkWebView applies the transparent background only when a different
        // web-capable kit view arrives.
        if (kitViewRaw is SparkWebViewCapable && sparkWebView != kitViewRaw) {
            (kitViewRaw as WebView).setBackgroundColor(Color.TRANSPARENT)
            sparkWebView = kitViewRaw as WebView
        }
    }

    override fun onLoadFailed(uri: Uri, value: String) {}

    // ═══ Ad-specific logic ═══

    fun bindAdBanner() {
        // Inflates the bfy stub; the banner is filled only when the inflated view is a
        // LinearLayout.
        if (rawAd == null) return
        val inflated = (rootView.findViewById<ViewStub>(R.id.bfy)).inflate()
        if (inflated is LinearLayout) {
            val adBanner = inflated
            adBanner.visibility = View.VISIBLE
            val icon = adBanner.findViewById<View>(R.id.cal)
            // The icon is used as an avatar target only when it is an AvatarView; otherwise null
            // is given to the loader.
            val icon_text = if (icon is AvatarView) icon as AvatarTarget else null
            val title = adBanner.findViewById<TextView>(R.id.cak)
            val sub = adBanner.findViewById<TextView>(R.id.cam)
            val button = adBanner.findViewById<TextView>(R.id.aiu)
            // Both the ais view and the action button just hide the banner.
            adBanner.findViewById<View>(R.id.ais).setOnClickListener { adBanner.visibility = View.GONE }
            button.setOnClickListener { adBanner.visibility = View.GONE }

            // Title order: the author's nickname when the bottom banner asks for it, else the app
            // name for app-type ads, else the banner's recommend text.
            val processTitle = if (rawAd?.nativeAuthor?.bottomBanner?.needUseAuthorNickName == true) {
                aweme?.author?.nickname
            } else if (TextUtils.equals(rawAd?.type, "app")) {
                rawAd?.appName
            } else {
                rawAd?.nativeAuthor?.bottomBanner?.recommendText
            }
            title.text = processTitle
            val homepageBottomTextual = aweme?.awemeRawAd?.homepageBottomTextual ?: ""
            sub.text = homepageBottomTextual
            val btnText = aweme?.awemeRawAd?.nativeAuthor?.bottomBanner?.homePageButtonText
            // A null or blank homepage button text falls back to the ad's general buttonText.
            val finalBtnText = if (btnText.isNullOrBlank()) {
                aweme?.awemeRawAd?.buttonText
            } else {
                btnText
            }
            button.text = finalBtnText
            // Prefers the medium avatar, then the thumbnail, then the larger one; when all are
            // null the loader is not called.
            val model = if (aweme?.getAuthor()?.avatarMedium != null) aweme?.getAuthor()?.avatarMedium
                else if (aweme?.getAuthor()?.avatarThumb != null) aweme?.getAuthor()?.avatarThumb
                else aweme?.getAuthor()?.avatarLarger

            if (model != null) {
                AvatarLoader.bind(icon_text, model)
            }
            // Sent each time the banner is filled.
            AdEvents.event(aweme?.awemeRawAd, "middle_page_ad", "othershow").send()
        }
    }

    // ── triggers page load in the Spark container ────
    fun loadAdUri() {
        // Lynx ads never fall back to the web url: with no schema the method returns without
        // loading.
        if (AwemeAdChecker.isLynxAd(rawAd)) {
            val lynxSchema = AwemeAdChecker.getSchema(0, rawAd)
            if (lynxSchema != null) {
                BulletLogger.i("AdSparkFragment", "[loadUri] lynxLandingPageSchema = $lynxSchema")
                val builder = Uri.parse(lynxSchema).buildUpon()
                builder.appendQueryParameter("use_spark", "1")
                builder.appendQueryParameter("business_type", "ad_commerce")
                sparkContainer?.let { container ->
                    container.loadSchema(builder.toString(), args, null, this@AdSparkFragment, false)
                    // In both branches the bridge is prepared and the stat sent only after
                    // loadSchema, and only when the container exists.
                    prepareSparkView()
                    sparkBridge?.context?.getBusiness(AdWebStatBusiness::class.java)?.sendStat()
                }
            }
            return
        }
        val webUrl = rawAd?.webUrl ?: return
        BulletLogger.i("AdSparkFragment", "[loadUri] webUrl = $webUrl")
        var schema = Uri.parse(webUrl).let { uri ->
            if (uri.scheme == "http" || uri.scheme == "https") {
                "aweme://webview?url=" + URLEncoder.encode(webUrl, "UTF-8") + "&use_spark=1"
            } else {
                webUrl
            }
        }
        if (FeatureGate.isEnabled()) {
            schema = SchemaRewriter.rewrite(schema)
        }
        sparkContainer?.let { container ->
            container.loadSchema(schema, args, null, this@AdSparkFragment, false)
            prepareSparkView()
            sparkBridge?.context?.getBusiness(AdWebStatBusiness::class.java)?.sendStat()
        }
    }

    // ═══ Fragment lifecycle ═══

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val inflate = ViewInflater.inflate(inflater, R.layout.a9p, container, false)
        // status bar in tux sheet
        if (parentFragment is TuxSheet) {
            immersionBar = (parentFragment as? DialogFragment)?.let { ImmersionBarFactory.create(it, true) }
        }
        statusBarHeight = DensityUtil.getStatusBarHeight(inflate.context)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BulletLogger.i("AdSparkFragment", "[onViewCreated]")

        // With an aweme_id argument, a sheet parent or from_where 3 takes the Aweme from
        // GlobalAdInfoManager and ignores the id; otherwise the dependency manager looks it up by
        // id.
        arguments?.let { bundle ->
            args = bundle
            bundle.getString("aweme_id")?.let { awemeId ->
                if (parentFragment is TuxSheet || bundle.getInt("from_where") == 3) {
                    BulletLogger.i("AdSparkFragment", "[onViewCreated] getAweme with GlobalAdInfoManager")
                    rawAd = GlobalAdInfoManager.getAdInfo()?.aweme?.let {
                        aweme = it
                        it.awemeRawAd
                    }
                } else {
                    BulletLogger.i("AdSparkFragment", "[onViewCreated] getAweme with AdLandPageDependManager")
                    rawAd = AdDependencyManager.get()!!.getAweme(awemeId)?.let {
                        aweme = it
                        it.awemeRawAd
                    }
                }
            }
        }
        // The layout root must be a LinearLayout or this cast throws.
        rootView = view as LinearLayout
        sparkContainer = view.findViewById(R.id.bke)
        sparkContainer?.readyListener = ReadyCallback(this)
        navBar = view.findViewById(R.id.aiv)

        // status bar margin
        if (parentFragment is TuxSheet && navBar?.visibility == View.VISIBLE) {
            rootView.setPadding(0, statusBarHeight, 0, 0)
        }
        // The nav bar is shown only for profile ads not opened with from_where 3.
        if (ProfileAdChecker.isProfileAd(aweme) && arguments?.getInt("from_where") != 3) {
            navBar?.visibility = View.VISIBLE
        } else if (!AwemeAdChecker.isLynxAd(rawAd) && arguments?.getBoolean("hide_nav_bar") != true) {
            navBar?.visibility = View.GONE
        } else {
            navBar?.visibility = View.GONE
        }
        rootView.getViewTreeObserver().addOnWindowAttachListener(WindowAttachListener(this))

        // complete deferred actions
        pendingAction?.run {
            run()
            pendingAction = null
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this ad's aid from the global cache when present; absent entries are left alone.
        aweme?.let { aweme ->
            val aid = aweme.aid
            val map = GlobalAdInfoManager.cache
            if (map.containsKey(aid)) {
                map.remove(aid)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sparkBridge?.let { EventBus3.get().unregister(it.subscriber) }
    }

    /** Closes the sheet or the activity when opened with from_where 3. */
    override fun onBackPressed(): Boolean {
        // Only from_where 3 consumes back: it dismisses the parent sheet, or finishes the activity
        // when there is none, and returns true.
        arguments?.let {
            if (it.getInt("from_where") == 3) {
                if (parentFragment is TuxSheet) {
                    SheetDismisser.dismiss(this, SheetReason.BACK)
                } else {
                    activity?.finish()
                }
                return true
            }
        }
        return false
    }

    /**
     * Logs the new state and passes it to the page controller when one is set.
     */
    override fun onSheetStateChanged(sheet: TuxSheet, newState: Int) {
        BulletLogger.i("AdSparkFragment", "[AdSparkFragment#onStateChanged] newState = $newState")
        pageController?.onSheetState(newState)
    }

    override fun onSheetSlide(sheet: TuxSheet, slideOffset: Float) {
        BulletLogger.i("AdSparkFragment", "[AdSparkFragment#onSlide] slideOffset = $slideOffset")
    }
}
