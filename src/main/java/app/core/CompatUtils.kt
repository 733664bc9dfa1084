/*
 * Wraps Android framework calls so callers get fallbacks, caches, retries or extra bookkeeping
 * instead of a bare platform call. Many methods try the platform call first and, on failure, hand
 * the same arguments to a helper, rethrow, or retry after repairing state. The storage,
 * network-info and memory-info getters keep one shared value in a holder object and reuse it until
 * a flag or a time window says otherwise. The inflation wrappers retry once after installing split
 * resources and rebuilding the context theme, and if that retry fails they throw an
 * IllegalStateException that names the layout. Looper printer methods share registry and proxy
 * state, and setLooperPrinterSafe decides whether a printer goes to the proxy or to
 * setLooperPrinter.
 */
package app.core

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Dialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Printer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.CookieManager
import android.widget.LinearLayout
import X.ErrorReporter
import X.ThreadPoolFactory
import X.ThreadPoolOptions
import X.ThreadPoolOptionsBuilder
import X.ThreadPoolType
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils
import com.bytedance.frameworks.baselib.network.http.util.URIUtils
import com.bytedance.sysoptimizer.BadParcelableCrashOptimizer
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.kids.homepage.ui.KidsMainActivity
import com.ss.android.ugc.aweme.main.IntentWrapper
import com.ss.android.ugc.aweme.social.thought.view.SocialThoughtBaseBubbleBackgroundView
import java.io.File
import java.net.CookieHandler
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.regex.Pattern

/**
 * Holds no fields of its own; every piece of shared state read or written below lives in separate
 * holder objects, so two callers of the same method see the same cached values.
 */
object CompatUtils {
    /**
     * Only the first call ever does anything, because getAndSet(true) flips the shared flag
     * atomically. That call stores the application in every process, but registers the push
     * lifecycle callbacks only in the main process. A later call with a different Application is
     * ignored.
     */
    @JvmStatic
    fun initLifecycleCallbacks(application: Application) {
        if (!ExperimentAppHolder.initialized.getAndSet(true)) {
            ExperimentAppHolder.application = application
            if (ProcessUtils.isMainProcess(application)) {
                val callbacks = PushLifecycleCallbacks.getInstance()
                ExperimentAppHolder.application.registerActivityLifecycleCallbacks(callbacks)
            }
        }
    }

    fun startActivityWithWrapper(activity: Activity, wrapper: IntentWrapper) {
        // The interceptor runs before the start so that anything it changes on the wrapper is part
        // of the launch; the remaining arguments are passed as the fixed values 0 and null.
        IntentWrapperInterceptor.intercept(wrapper, activity)
        ActivityStartHelper.startActivity(activity, wrapper, 0, null)
    }

    /**
     * The registry path applies only when the registry is in mode 1 and its looper is the calling
     * thread's looper; the looper argument itself is not compared. On that path a non-null printer
     * goes into the registry's list without duplicates and is never set on the looper. A null
     * printer clears the looper's logging and records that it was cleared. On every other path the
     * printer is set directly, and exceptions from setMessageLogging are swallowed.
     */
    fun setLooperPrinter(looper: Looper, printer: Printer?) {
        if (
            LooperPrinterRegistry.mode == 1 &&
            LooperPrinterRegistry.looper === Looper.myLooper()
        ) {
            if (printer == null) {
                try {
                    looper.setMessageLogging(printer)
                    LooperPrinterRegistry.loggingCleared = true
                } catch (unused: Exception) {
                }
                return
            }
            val printers = LooperPrinterRegistry.printers
            if (!printers.contains(printer)) {
                printers.add(printer)
            }
        } else {
            try {
                looper.setMessageLogging(printer)
            } catch (unused: Exception) {
            }
            Looper.myLooper()
        }
    }

    fun sendFollowEvent(type: Int, userId: String?) {
        // A null userId sends no event at all; a non-null one is reported under the follow event
        // name with the given type.
        userId?.let { RelationEventReporter.report(RelationEventType.FOLLOW.getEventName(), it, type, null, null) }
    }

    /**
     * When the platform call throws, the stack trace is printed and a NetworkInfo is built by
     * reflection through the four-argument (int, int, String, String) constructor with fixed
     * values, so the caller still gets an object. If that reflective construction also fails, the
     * result is null.
     */
    fun getActiveNetworkInfoSafe(manager: ConnectivityManager): NetworkInfo? {
        return try {
            manager.activeNetworkInfo
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val networkInfoClass = Class.forName("android.net.NetworkInfo")
                val parameterTypes = arrayOfNulls<Class<*>>(4)
                parameterTypes[0] = Int::class.javaPrimitiveType
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = String::class.java
                parameterTypes[3] = String::class.java
                val constructor = networkInfoClass.getConstructor(*parameterTypes)
                val arguments = arrayOfNulls<Any>(4)
                arguments[0] = 1
                arguments[1] = 0
                arguments[2] = "CONNECTED"
                arguments[3] = "CONNECTED"
                constructor.newInstance(*arguments) as NetworkInfo
            } catch (ignored: Exception) {
                null
            }
        }
    }

    fun getSafeBundleExtra(intent: Intent, name: String): Bundle? {
        // When both the extra and the optimizer's context are present, the bundle gets the
        // context's class loader before it is returned, so later reads of parcelable values inside
        // it unmarshal with that loader. Otherwise the bundle is returned unchanged, and it is
        // null if the extra is absent.
        val bundleExtra = intent.getBundleExtra(name)
        val context = BadParcelableCrashOptimizer.getContext()
        if (bundleExtra != null && context != null) {
            bundleExtra.classLoader = context.classLoader
        }
        return bundleExtra
    }

    /**
     * Each register* method below follows one pattern: call the platform overload, and if it
     * throws, pass the same arguments to ReceiverRegisterCrashOptimizer when fixedOpen() is true,
     * otherwise rethrow the original exception. Methods that return an Intent pass on whichever
     * call succeeded.
     */
    fun registerReceiverSafe(context: Context, receiver: BroadcastReceiver?, intentFilter: IntentFilter?): Intent? {
        return try {
            context.registerReceiver(receiver, intentFilter)
        } catch (e: Exception) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, intentFilter)
            } else {
                throw e
            }
        }
    }

    fun registerReceiverWithPermission(context: Context, receiver: BroadcastReceiver?, intentFilter: IntentFilter?, permission: String?, handler: Handler?): Intent? {
        return try {
            context.registerReceiver(receiver, intentFilter, permission, handler)
        } catch (e: Exception) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, intentFilter, permission, handler)
            } else {
                throw e
            }
        }
    }

    fun registerReceiverWithPermissionFlags(context: Context, receiver: BroadcastReceiver?, intentFilter: IntentFilter?, permission: String?, handler: Handler?, flags: Int): Intent? {
        return try {
            context.registerReceiver(receiver, intentFilter, permission, handler, flags)
        } catch (e: Exception) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, intentFilter, permission, handler, flags)
            } else {
                throw e
            }
        }
    }

    /**
     * Same fallback as above, but the Intent that registration may return is discarded.
     */
    fun registerAppReceiverSafe(application: Application, receiver: BroadcastReceiver?, intentFilter: IntentFilter?) {
        try {
            application.registerReceiver(receiver, intentFilter)
        } catch (e: Exception) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, intentFilter)
            } else {
                throw e
            }
        }
    }

    /**
     * Flags are passed unchanged to both the platform call and the fallback.
     */
    fun registerReceiverWithFlags(context: Context, receiver: BroadcastReceiver?, intentFilter: IntentFilter?, flags: Int) {
        try {
            context.registerReceiver(receiver, intentFilter, flags)
        } catch (e: Exception) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, intentFilter, flags)
            } else {
                throw e
            }
        }
    }

    /**
     * Typed to the kids main activity so that registration there goes through the same fallback;
     * the receiver is registered on the activity's context.
     */
    fun registerKidsActivityReceiver(activity: KidsMainActivity, receiver: BroadcastReceiver?, intentFilter: IntentFilter?) {
        try {
            activity.registerReceiver(receiver, intentFilter)
        } catch (e: Exception) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, intentFilter)
            } else {
                throw e
            }
        }
    }

    /**
     * Always adds Context.RECEIVER_EXPORTED, on the direct call and on the fallback alike.
     */
    fun registerAppReceiverExported(application: Application, receiver: BroadcastReceiver?, intentFilter: IntentFilter?) {
        try {
            application.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } catch (e: Exception) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                throw e
            }
        }
    }

    fun showDialogAndTag(dialog: Dialog) {
        // The dialog is shown first, so its window and decor view exist when they are read below.
        // window!! throws if the dialog has no window.
        dialog.show()
        val decorView = dialog.window!!.decorView
        if (decorView != null) {
            // The Boolean tag is read under one fixed key, and a missing tag counts as false. If
            // the tag is true, or the tracker already knows this dialog's hashCode, the dialog is
            // tracked again and the decor view's own hashCode is stored under a second fixed key.
            var tagged = decorView.getTag(2030702233) as Boolean?

            if (tagged == null) {
                tagged = false
            }
            if (tagged || DialogShowTracker.isTracked(dialog.hashCode())) {
                DialogShowTracker.track(dialog)
                decorView.setTag(2030702234, decorView.hashCode())
            }
        }
    }

    fun createActivityPendingIntent(context: Context, intent: Intent, flags: Int): PendingIntent? {
        // On API 34 and above the intent is pinned to a fixed package before the PendingIntent is
        // created; this mutates the caller's Intent. The request code is always 2000.
        if (Build.VERSION.SDK_INT >= 34) {
            intent.setPackage("com.google.android.gms")
        }
        return getActivityPendingIntent(context, 2000, intent, flags)
    }

    /**
     * Every executor factory below fills a ThreadPoolOptionsBuilder with a pool type, a thread
     * count and, in the WithFactory variants, a ThreadFactory, then hands it to ThreadPoolFactory.
     * The scheduled variants cast the result to ScheduledExecutorService, so a factory that
     * returned some other ExecutorService for SCHEDULED would raise ClassCastException at that
     * cast.
     */
    @JvmStatic
    fun newFixedExecutor(nThreads: Int): ExecutorService {
        return ThreadPoolFactory.create(ThreadPoolOptions(ThreadPoolOptionsBuilder(ThreadPoolType.FIXED).apply { threadCount = nThreads }))
    }

    fun newFixedExecutorWithFactory(nThreads: Int, threadFactory: ThreadFactory): ExecutorService {
        return ThreadPoolFactory.create(ThreadPoolOptions(ThreadPoolOptionsBuilder(ThreadPoolType.FIXED).apply {
            threadCount = nThreads
            this.threadFactory = threadFactory
        }))
    }

    fun newScheduledExecutor(nThreads: Int): ScheduledExecutorService {
        return ThreadPoolFactory.create(ThreadPoolOptions(ThreadPoolOptionsBuilder(ThreadPoolType.SCHEDULED).apply { threadCount = nThreads })) as ScheduledExecutorService
    }

    fun newScheduledExecutorWithFactory(nThreads: Int, threadFactory: ThreadFactory): ScheduledExecutorService {
        return ThreadPoolFactory.create(ThreadPoolOptions(ThreadPoolOptionsBuilder(ThreadPoolType.SCHEDULED).apply {
            threadCount = nThreads
            this.threadFactory = threadFactory
        })) as ScheduledExecutorService
    }

    /**
     * The single variants are the same builders with the thread count fixed at 1.
     */
    fun newSingleFixedExecutor(): ExecutorService {
        return ThreadPoolFactory.create(ThreadPoolOptions(ThreadPoolOptionsBuilder(ThreadPoolType.FIXED).apply { threadCount = 1 }))
    }

    fun newSingleFixedExecutorWithFactory(threadFactory: ThreadFactory): ExecutorService {
        return ThreadPoolFactory.create(ThreadPoolOptions(ThreadPoolOptionsBuilder(ThreadPoolType.FIXED).apply {
            threadCount = 1
            this.threadFactory = threadFactory
        }))
    }

    fun newSingleScheduledExecutor(): ScheduledExecutorService {
        return ThreadPoolFactory.create(ThreadPoolOptions(ThreadPoolOptionsBuilder(ThreadPoolType.SCHEDULED).apply { threadCount = 1 })) as ScheduledExecutorService
    }

    fun newSingleScheduledExecutorWithFactory(threadFactory: ThreadFactory): ScheduledExecutorService {
        return ThreadPoolFactory.create(ThreadPoolOptions(ThreadPoolOptionsBuilder(ThreadPoolType.SCHEDULED).apply {
            threadCount = 1
            this.threadFactory = threadFactory
        })) as ScheduledExecutorService
    }

    fun getActivityPendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
        // The caller's flags are not used as given; PendingIntentFlagCompat.adjustFlags rewrites
        // them with the intent in view before the platform call. The broadcast variant below does
        // the same.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntentFlagCompat.adjustFlags(flags, intent))
    }

    fun getBroadcastPendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntentFlagCompat.adjustFlags(flags, intent))
    }

    // Invalidate overloads
    fun invalidateLayout(layout: LinearLayout) { try { layout.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    /**
     * Each overload calls invalidate() and only prints an exception instead of letting it
     * propagate. The overload is chosen by the argument's static type at the call site, so a view
     * held as a plain View never reaches these.
     */
    fun invalidateView(view: RoundProgressView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: CircleProgressView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: BadgeDotView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: WaveLoadingView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: ShimmerFrameView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: PulseRingView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: SegmentProgressView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: CountdownRingView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: GradientTextView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: MarqueeView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: RippleButtonView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: RippleCircleView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: LoadingArcView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: DotIndicatorView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: AvatarBorderView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    /**
     * This one has its own name rather than being another invalidateView overload, but it behaves
     * the same way.
     */
    fun invalidateBubbleView(view: SocialThoughtBaseBubbleBackgroundView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: SparkleView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: StrokeTextView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: StrokeFrameView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    fun invalidateView(view: BlurMaskView) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }
    /**
     * The last overload in the set; a new view type needs its own overload here to get the same
     * swallow-and-print behaviour.
     */
    fun invalidateView(view: RoundCornerLayout) { try { view.invalidate() } catch (e: Exception) { e.printStackTrace() } }

    fun getCookiesForUrl(cookieManager: CookieManager, url: String): String? {
        // With the shared-preference cookie switch off, this simply delegates to the WebView
        // CookieManager passed in.
        if (!NetworkUtils.isIsUseSPCookie()) {
            return cookieManager.getCookie(url)
        }
        // The java.net cookie handler is set up before it is read; if no default handler exists
        // afterwards, the result is null.
        CookieHandlerInstaller.initialize(null)
        CookieHandlerInstaller.install()
        val cookieHandler = CookieHandler.getDefault()
        if (cookieHandler != null) {
            try {
                var uri = URIUtils.safeCreateUri(url) ?: return null
                if (TextUtils.isEmpty(uri.path)) {
                    uri = URIUtils.safeCreateUri("$uri/")
                }
                val headers: Map<String, List<String>> = cookieHandler.get(uri, Collections.emptyMap())
                val sb = StringBuilder()
                // Only header keys "Cookie" and "Cookie2" are used, compared without case. The
                // strings inside one key's list are appended one after another, and ";" is
                // inserted only between non-empty lists from different keys.
                for ((key, value) in headers) {
                    if (key.equals("Cookie", ignoreCase = true) || key.equals("Cookie2", ignoreCase = true)) {
                        if (value != null && value.isNotEmpty()) {
                            if (sb.isNotEmpty()) {
                                sb.append(";")
                            }
                            for (item in value) {
                                sb.append(item)
                            }
                        }
                    }
                }
                return sb.toString()
            } catch (e: Throwable) {
                // Any failure during the lookup yields an empty string. A null result means only
                // that there was no handler or the URL did not parse.
                return ""
            }
        }
        return null
    }

    fun setCookieAndSync(cookieManager: CookieManager, url: String, cookie: String) {
        // The cookie is written first. A sync follows only when the network is available, and it
        // reads the cookie for the syncer's URL from the global CookieManager instance, not from
        // the manager passed in. It syncs only when that cookie is non-null and differs from the
        // last synced value, so an unchanged cookie is never sent again.
        cookieManager.setCookie(url, cookie)
        if (NetworkAvailability.isNetworkAvailable(AppContextManager.application)) {
            val currentCookie = CookieManager.getInstance().getCookie(WebCookieSyncer.getCookieUrl())
            if (currentCookie != null && !TextUtils.equals(currentCookie, WebCookieSyncer.getLastSyncedCookie())) {
                WebCookieSyncer.syncCookie(WebCookieSyncer.getCookieUrl(), currentCookie)
            }
        }
    }

    fun getThemedLayoutInflater(context: Context): LayoutInflater {
        val inflater = LayoutInflater.from(context)
        // On API 24 exactly, an IndexOutOfBoundsException from the themed-context lookup is caught
        // and the plain inflater is returned. On every other level such an exception propagates.
        if (Build.VERSION.SDK_INT == 24) {
            return try {
                if (ThemeContextResolver.findThemedContext(context) == null) {
                    inflater.cloneInContext(android.view.ContextThemeWrapper(context, 2031091834))
                } else {
                    inflater
                }
            } catch (unused: IndexOutOfBoundsException) {
                context.javaClass
                inflater
            }
        }
        // When no themed context is found, the inflater is cloned over a ContextThemeWrapper with
        // one fixed style resource, so views inflated through it resolve theme attributes. When a
        // themed context is found, the original inflater is returned.
        if (ThemeContextResolver.findThemedContext(context) == null) {
            return inflater.cloneInContext(android.view.ContextThemeWrapper(context, 2031091834))
        }
        return inflater
    }

    fun getResourceIdentifier(resources: Resources, name: String, defType: String, defPackage: String?): Int {
        // ResourceIdCache is used only when defPackage is exactly the app's own package name. A
        // null package, "android", or any other package goes to Resources.getIdentifier.
        return if (defPackage == null || defPackage == "android" || defPackage != AppContextManager.application.packageName) {
            resources.getIdentifier(name, defType, defPackage)
        } else {
            ResourceIdCache.getIdentifier(name, defType, defPackage)
        }
    }

    /**
     * A library name takes the first matching branch only, so branch order matters. The special
     * names at the top never reach the when, and "lynx" is checked before the hook-library rule.
     */
    @JvmStatic
    fun loadNativeLibrary(libName: String) {
        // These three names go only through NativeLibraryManager. Since "lynxbase" is caught here, the
        // "lynx" branch below loads it with System.loadLibrary instead.
        if (libName == "flipped" || libName == "zoin" || libName == "lynxbase") {
            NativeLibraryManager.loadLibrary(libName)
            return
        }
        SystemClock.uptimeMillis()
        when {
            libName == "lynx" -> {
                // These three libraries are loaded with System.loadLibrary, in this order, before
                // NativeLibraryManager is asked for "lynx" itself.
                System.loadLibrary("quick")
                System.loadLibrary("napi")
                System.loadLibrary("lynxbase")
                NativeLibraryManager.loadLibrary(libName)
            }
            ("qtp" == AppContextManager.channel || AppContextManager.debuggable || "local_test" == AppContextManager.channel) && (libName.contains("bytehook") || libName.contains("shadowhook") || libName.contains("rheatrace")) -> {
                // This applies only on the "qtp" or "local_test" channel or in a debuggable build,
                // and only for names containing one of the three substrings. Such names skip
                // NativeLibraryManager and all later branches.
                System.loadLibrary(libName)
            }
            // For these names NativeLibraryManager is tried first and System.loadLibrary second. A
            // failure of both is swallowed, so the caller is never told.
            NativeLibraryNames.heifLibraryNames.contains(libName) -> {
                try {
                    NativeLibraryManager.loadLibrary(libName)
                } catch (unused: UnsatisfiedLinkError) {
                    try {
                        System.loadLibrary(libName)
                    } catch (ignored: UnsatisfiedLinkError) {
                    }
                }
            }
            else -> {
                // After NativeLibraryManager, a name in a known list is also loaded with every "fk" or
                // "fk2" removed, e.g. "fkfoo" loads "foo". Any other name is loaded again
                // unchanged on API 23 and above.
                NativeLibraryManager.loadLibrary(libName)
                when {
                    // The primary list is checked before the secondary one, so a name in both
                    // loses "fk". For example, "fk2bar" would then load "2bar" rather than "bar".
                    NativeLibraryNames.libraryNames.contains(libName) -> {
                        System.loadLibrary(libName.replace("fk", ""))
                    }
                    NativeLibraryNames.secondaryLibraryNames.contains(libName) -> {
                        System.loadLibrary(libName.replace("fk2", ""))
                    }
                    Build.VERSION.SDK_INT >= 23 -> {
                        System.loadLibrary(libName)
                    }
                }
            }
        }
    }

    fun getNetworkTypeSafe(tm: TelephonyManager): Int {
        // From API 29, a monitor is started the first time through, and the atomic getAndSet
        // ensures only one caller starts it. The monitor's value is used from then on, and -1 is
        // reported as 0 while the monitor has no network type yet. Below API 29, TelephonyManager
        // is read directly.
        return if (Build.VERSION.SDK_INT >= 29) {
            if (!NetworkTypeMonitor.started.getAndSet(true)) {
                NetworkTypeMonitor.getInstance().start()
            }
            val networkType = NetworkTypeMonitor.getInstance().getNetworkType()
            if (!NetworkTypeMonitor.hasNetworkType && networkType == -1) 0 else networkType
        } else {
            tm.networkType
        }
    }

    fun getPushSdkInstance(): PushSdkInit {
        // An IllegalStateException from getInstance triggers initialization: the engine config is
        // stored before init runs, then getInstance is called again. A second failure is not
        // caught and reaches the caller.
        try {
            return PushSdkInit.getInstance()
        } catch (unused: IllegalStateException) {
            PushConfigHolder.store.setConfig(EngineConfigFactory.createEngine())
            PushSdkInit.init(AppContextManager.application)
            return PushSdkInit.getInstance()
        }
    }

    fun getCacheDirCached(context: Context): File? {
        // The storage-dir getters share one rule: return the stored File only when it is non-null
        // and caching is enabled. Otherwise they query the Context and overwrite the stored value,
        // even with null and even while caching is disabled.
        val cached = StorageDirCache.cacheDir
        if (cached != null && StorageDirCache.enabled) {
            return cached
        }
        val cacheDir = context.cacheDir
        StorageDirCache.cacheDir = cacheDir
        return cacheDir
    }

    fun getExternalCacheDirCached(context: Context): File? {
        val cached = StorageDirCache.externalCacheDir
        if (cached != null && StorageDirCache.enabled) {
            return cached
        }
        val externalCacheDir = context.externalCacheDir
        StorageDirCache.externalCacheDir = externalCacheDir
        return externalCacheDir
    }

    fun getExternalFilesDirCached(context: Context, type: String?): File? {
        // A non-empty type bypasses the cache in both directions; it is neither read nor stored.
        // Only a null or empty type uses the shared slot, so one directory is never returned for
        // another type.
        if (!TextUtils.isEmpty(type)) {
            return context.getExternalFilesDir(type)
        }
        val cached = StorageDirCache.externalFilesDir
        if (cached != null && StorageDirCache.enabled) {
            return cached
        }
        val externalFilesDir = context.getExternalFilesDir(type)
        StorageDirCache.externalFilesDir = externalFilesDir
        return externalFilesDir
    }

    fun getFilesDirCached(context: Context): File? {
        val cached = StorageDirCache.filesDir
        if (cached != null && StorageDirCache.enabled) {
            return cached
        }
        val filesDir = context.filesDir
        StorageDirCache.filesDir = filesDir
        return filesDir
    }

    fun getActiveNetworkInfoCached(manager: ConnectivityManager): NetworkInfo? {
        try {
            System.nanoTime()
            // A fresh query, without touching the cache, happens when the config is off or when
            // neither the experiment nor the settings switch is on. When caching is not allowed,
            // the cache is also cleared so that a later re-enable starts empty.
            if (!NetworkInfoCacheConfig.isEnabled()) {
                return getActiveNetworkInfoSafe(manager)
            }
            if (!NetworkCacheExperiment.isEnabled() && !NetworkCacheSettings.isEnabled()) {
                return getActiveNetworkInfoSafe(manager)
            }
            if (!NetworkInfoCacheConfig.isCacheAllowed()) {
                NetworkInfoCache.cachedInfo = null
                return getActiveNetworkInfoSafe(manager)
            }
            val cachedInfo = NetworkInfoCache.cachedInfo
            // The cached value is reused only while it reports connected and available. A null or
            // disconnected entry is replaced by a fresh query on the next call.
            if (cachedInfo != null && cachedInfo.isConnected && NetworkInfoCache.cachedInfo.isAvailable) {
                // With checking on, a fresh query is compared against the cached value.
                // freshInfo!! throws when the platform returns null, and the catch below then
                // reports the error and returns a fresh query.
                if (NetworkInfoCacheConfig.isCheckEnabled()) {
                    val freshInfo = getActiveNetworkInfoSafe(manager)
                    NetworkInfoCacheConfig.reportMismatch(freshInfo!!.toString(), NetworkInfoCache.cachedInfo.toString())
                }
                return NetworkInfoCache.cachedInfo
            }
            NetworkInfoCache.cachedInfo = getActiveNetworkInfoSafe(manager)
            return NetworkInfoCache.cachedInfo
        } catch (e: Exception) {
            // Any exception in the cache path is reported and turned into an uncached query, so
            // callers see the same result type either way.
            ErrorReporter.report(e)
            return getActiveNetworkInfoSafe(manager)
        }
    }

    fun setLooperPrinterSafe(looper: Looper, printer: Printer?) {
        // For the main looper the printer is always recorded in MainLooperPrinterHolder first,
        // whatever happens next.
        if (Looper.getMainLooper() === looper) {
            MainLooperPrinterHolder.printer = printer
        }
        if (Looper.getMainLooper() === looper && LooperPrinterConfig.isProxyEnabled()) {
            // With the proxy enabled, only the main thread changes anything. A call from another
            // thread for the main looper returns after recording the printer. On the main thread,
            // null clears the proxy and the looper, an installed proxy receives the printer, and
            // otherwise setLooperPrinter is used.
            if (Looper.getMainLooper().isCurrentThread) {
                if (printer == null) {
                    MainLooperPrinterProxy.setPrinter(null)
                    setLooperPrinter(looper, printer)
                    return
                } else if (MainLooperPrinterProxy.isInstalled()) {
                    MainLooperPrinterProxy.addPrinter(printer)
                    return
                } else {
                    setLooperPrinter(looper, printer)
                    return
                }
            }
            return
        }
        setLooperPrinter(looper, printer)
    }

    fun getProcessMemoryInfoCached(manager: ActivityManager, pids: IntArray): Array<Debug.MemoryInfo?> {
        System.currentTimeMillis()
        // The cache holds a single array that is not keyed by pids, so within the window the same
        // array is returned whatever pids are asked for. For example, with an update at
        // t=1,000,000 ms, a call at 1,250,000 is 250,000 ms later, which is at most 300,000, so
        // the cached array is returned. A call at 1,400,000 refreshes it.
        if (MemoryInfoCacheConfig.isEnabled()) {
            val now = System.currentTimeMillis()
            if (now - MemoryInfoCache.lastUpdateTime <= 300000) {
                val infos = MemoryInfoCache.cachedInfos
                if (infos != null) {
                    return infos
                }
            }
            // The timestamp is set before the platform query, so a slow query does not push the
            // window forward.
            MemoryInfoCache.lastUpdateTime = now
            val processMemoryInfo = manager.getProcessMemoryInfo(pids)
            MemoryInfoCache.cachedInfos = processMemoryInfo
            return processMemoryInfo
        }
        return manager.getProcessMemoryInfo(pids)
    }

    fun parseQueryParams(query: String?): Map<String, String>? {
        if (query == null) return null
        // No URL decoding is done. Pattern.split drops trailing empty strings, so "a=1&b&c=2=3"
        // yields a→"1", b→"", c→"2". Text after a second "=" is lost, and for a repeated key the
        // last value wins. A null query returns null rather than an empty map.
        val pairs = Pattern.compile("&").split(query)
        val params = HashMap<String, String>(pairs.size)
        for (param in pairs) {
            val keyValue = Pattern.compile("=").split(param)
            if (keyValue.size == 1) {
                params[keyValue[0]] = ""
            } else {
                params[keyValue[0]] = keyValue[1]
            }
        }
        return params
    }

    fun inflateViewSafe(layoutId: Int, context: Context, root: ViewGroup?): View? {
        try {
            return View.inflate(context, layoutId, root)
        } catch (error: Throwable) {
            val firstError = error
            // Split resources are installed into the context before the retry, so a layout that
            // lives in a split can be found on the second attempt.
            SplitCompat.installActivity(context)
            try {
                val themeStack = ThemeInspector.getThemeStack(context.theme)
                if (themeStack != null) {
                    val styleCount = (themeStack.second as Number).toInt()
                    val appStyleIds = ArrayList<Int>()
                    // Reapply only themes that do not come from the framework package
                    for (styleId in (themeStack.first as IntArray)) {
                        // The top byte of a resource id is its package id. For example, 0x7f0e0001
                        // gives 0x7f (127), which is kept, and 0x01030001 gives 1, which is
                        // dropped. Only ids whose masked package byte is above 16 are reapplied.
                        val packageId = (styleId ushr 24) and 127
                        if (packageId > 16) {
                            appStyleIds.add(styleId)
                        }
                    }
                    // The theme is reset with setTheme(0) and then the kept styles are reapplied
                    // in their original order, since later styles override earlier ones. A cast or
                    // lookup failure in this block is swallowed, and the retry still runs.
                    context.setTheme(0)
                    for (styleId in appStyleIds) {
                        context.setTheme(styleId as Int)
                    }
                } else {
                    // Without a readable theme stack, the single theme resource is reapplied only
                    // when it is non-zero.
                    val themeResId = ThemeInspector.getThemeResId(context)
                    if (themeResId != 0) {
                        context.setTheme(0)
                        context.setTheme(themeResId)
                    }
                }
            } catch (themeError: Throwable) {
                Result.failure<Unit>(themeError)
            }
            try {
                return View.inflate(context, layoutId, root)
            } catch (retryError: Throwable) {
                val sb = StringBuilder()
                sb.append("Error while inflating ")
                // If the name lookup throws, the id is shown in hex, so 0x7f0b0012 appears as
                // "0x7f0b0012".
                val resourceName = try {
                    context.resources.getResourceName(layoutId)
                } catch (unused: Exception) {
                    "0x${layoutId.toString(16)}"
                }
                sb.append(resourceName)
                sb.append('\n')
                sb.append("context class: ")
                sb.append(context.javaClass.name)
                sb.append('\n')
                sb.append("theme info: ")
                sb.append(ThemeInspector.describeTheme(context))
                sb.append('\n')
                sb.append("cause (first time): ")
                sb.append(firstError.message)
                sb.append('\n')
                sb.append("cause (this time): ")
                sb.append(retryError.message)
                sb.append('\n')
                // The message carries both failure messages, but only the retry error becomes the
                // exception's cause. The first error survives only as text in the message.
                throw IllegalStateException(sb.toString(), retryError)
            }
        }
    }

    @JvmStatic
    fun inflate(inflater: LayoutInflater, layoutId: Int, root: ViewGroup?): View? {
        try {
            return inflater.inflate(layoutId, root)
        } catch (error: Throwable) {
            val firstError = error
            val context = inflater.getContext()
            SplitCompat.installActivity(context)
            try {
                val themeStack = ThemeInspector.getThemeStack(context.getTheme())
                if (themeStack != null) {
                    val styleCount = (themeStack.second as Number).toInt()
                    val appStyleIds = ArrayList<Int>()
                    for (styleId in (themeStack.first as IntArray)) {
                        val packageId = (styleId ushr 24) and 127
                        if (packageId > 16) {
                            appStyleIds.add(styleId)
                        }
                    }
                    context.setTheme(0)
                    for (styleId in appStyleIds) {
                        context.setTheme(styleId as Int)
                    }
                } else {
                    val themeResId = ThemeInspector.getThemeResId(context)
                    if (themeResId != 0) {
                        context.setTheme(0)
                        context.setTheme(themeResId)
                    }
                }
            } catch (themeError: Throwable) {
                Result.failure<Unit>(themeError)
            }
            try {
                return inflater.inflate(layoutId, root)
            } catch (retryError: Throwable) {
                val sb = StringBuilder()
                sb.append("Error while inflating ")
                val resourceName = try {
                    context.getResources().getResourceName(layoutId)
                } catch (unused: Exception) {
                    "0x${layoutId.toString(16)}"
                }
                sb.append(resourceName)
                sb.append('\n')
                sb.append("context class: ")
                sb.append(context.javaClass.getName())
                sb.append('\n')
                sb.append("theme info: ")
                sb.append(ThemeInspector.describeTheme(context))
                sb.append('\n')
                sb.append("cause (first time): ")
                sb.append(firstError.message)
                sb.append('\n')
                sb.append("cause (this time): ")
                sb.append(retryError.message)
                sb.append('\n')
                throw IllegalStateException(sb.toString(), retryError)
            }
        }
    }

    @JvmStatic
    fun inflate(
        inflater: LayoutInflater, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean
    ): View? {
        try {
            // Identical to the two-argument inflate except that attachToRoot is passed to both
            // attempts, so the retry attaches to root exactly as the first attempt would have.
            return inflater.inflate(layoutId, root, attachToRoot)
        } catch (error: Throwable) {
            val firstError = error
            val context = inflater.getContext()
            SplitCompat.installActivity(context)
            try {
                val themeStack = ThemeInspector.getThemeStack(context.getTheme())
                if (themeStack != null) {
                    val styleCount = (themeStack.second as Number).toInt()
                    val appStyleIds = ArrayList<Int>()
                    for (styleId in (themeStack.first as IntArray)) {
                        val packageId = (styleId ushr 24) and 127
                        if (packageId > 16) {
                            appStyleIds.add(styleId)
                        }
                    }
                    context.setTheme(0)
                    for (styleId in appStyleIds) {
                        context.setTheme(styleId as Int)
                    }
                } else {
                    val themeResId = ThemeInspector.getThemeResId(context)
                    if (themeResId != 0) {
                        context.setTheme(0)
                        context.setTheme(themeResId)
                    }
                }
            } catch (themeError: Throwable) {
                Result.failure<Unit>(themeError)
            }
            try {
                return inflater.inflate(layoutId, root, attachToRoot)
            } catch (retryError: Throwable) {
                val sb = StringBuilder()
                sb.append("Error while inflating ")
                val resourceName = try {
                    context.getResources().getResourceName(layoutId)
                } catch (unused: Exception) {
                    "0x${layoutId.toString(16)}"
                }
                sb.append(resourceName)
                sb.append('\n')
                sb.append("context class: ")
                sb.append(context.javaClass.getName())
                sb.append('\n')
                sb.append("theme info: ")
                sb.append(ThemeInspector.describeTheme(context))
                sb.append('\n')
                sb.append("cause (first time): ")
                sb.append(firstError.message)
                sb.append('\n')
                sb.append("cause (this time): ")
                sb.append(retryError.message)
                sb.append('\n')
                throw IllegalStateException(sb.toString(), retryError)
            }
        }
    }

    fun inflateStubSafe(stub: ViewStub): View? {
        // The layout id is read before the first attempt so that the failure message can name the
        // layout whatever state the stub is left in.
        val layoutResource = stub.getLayoutResource()
        try {
            return stub.inflate()
        } catch (error: Throwable) {
            val firstError = error
            val context = stub.getContext()
            SplitCompat.installActivity(context)
            try {
                val themeStack = ThemeInspector.getThemeStack(context.getTheme())
                if (themeStack != null) {
                    val styleCount = (themeStack.second as Number).toInt()
                    val appStyleIds = ArrayList<Int>()
                    for (styleId in (themeStack.first as IntArray)) {
                        val packageId = (styleId ushr 24) and 127
                        if (packageId > 16) {
                            appStyleIds.add(styleId)
                        }
                    }
                    context.setTheme(0)
                    for (styleId in appStyleIds) {
                        context.setTheme(styleId as Int)
                    }
                } else {
                    val themeResId = ThemeInspector.getThemeResId(context)
                    if (themeResId != 0) {
                        context.setTheme(0)
                        context.setTheme(themeResId)
                    }
                }
            } catch (themeError: Throwable) {
                Result.failure<Unit>(themeError)
            }
            try {
                // The stub is inflated again on the same instance, so the retry depends on the
                // first failure having left it still attached to a parent.
                return stub.inflate()
            } catch (retryError: Throwable) {
                val sb = StringBuilder()
                sb.append("Error while inflating ")
                val resourceName = try {
                    context.getResources().getResourceName(layoutResource)
                } catch (unused: Exception) {
                    "0x${layoutResource.toString(16)}"
                }
                sb.append(resourceName)
                sb.append('\n')
                sb.append("context class: ")
                sb.append(context.javaClass.getName())
                sb.append('\n')
                sb.append("theme info: ")
                sb.append(ThemeInspector.describeTheme(context))
                sb.append('\n')
                sb.append("cause (first time): ")
                sb.append(firstError.message)
                sb.append('\n')
                sb.append("cause (this time): ")
                sb.append(retryError.message)
                sb.append('\n')
                // As in the other inflation wrappers, the thrown IllegalStateException has the
                // retry error as its cause, and the first error appears only in the message.
                throw IllegalStateException(sb.toString(), retryError)
            }
        }
    }

}
