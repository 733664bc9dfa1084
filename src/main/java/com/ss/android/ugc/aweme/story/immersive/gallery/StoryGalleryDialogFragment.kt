/*
 * Presents a full-screen story views-list panel as a dialog: a header, two nav bars, a gallery
 * RecyclerView driven by StoryGalleryLayoutManager, and a web container that loads the views list
 * for the current aweme. The view model is created lazily on the first getViewModel call;
 * onViewCreated wires the recycler, loads the web page once for the aweme current at that moment,
 * then observes the view model's index, aweme, collection and status values. Plugins from
 * pluginHost hear about showing and hiding in mirrored order, and scrollToAweme reports
 * placeholder positions near the scrolled-to story to the StoryListener plugin. Dismissal tracks a
 * close event built from cached stats.
 */
package com.ss.android.ugc.aweme.story.immersive.gallery

import X.ActionHandler
import X.AnimEndListener
import X.BlockCallbackWithId
import X.CellFactory
import X.ContextColorResolver
import X.CountFormatter
import X.DismissKeyListener
import X.EventAction
import X.ExtraParamsProvider
import X.GalleryHeaderView
import X.GalleryPlugin
import X.GalleryRecyclerView
import X.LayoutListener
import X.LifecyclePlugin
import X.ListUtils2
import X.MapFactory
import X.NavAction
import X.NavActionList
import X.NavBar
import X.NavTitle
import X.PluginHost
import X.PreloadConfig
import X.RecyclerAttacher
import X.ScrollListener
import X.StatsEntry
import X.StoryListener
import X.StoryManager
import X.StoryScrollListener
import X.StoryShareUtils
import X.StoryVisibility
import X.StoryWebContainer
import X.UrlBuilder
import X.UrlType
import X.ViewInflater
import X.ViewUpdateListener
import X.ViewsPanelEvent
import X.WebLoadConfig
import X.Interpolators

import Y.ObserverAdapter2

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.story.aweme.StoryCollection
import com.tiktok.lite.go.R

import org.json.JSONObject

class StoryGalleryDialogFragment : AppCompatDialogFragment() {
    var pluginHost: PluginHost? = null
    var navBar: NavBar? = null
    var webContainer: StoryWebContainer? = null
    var navBarTitle: NavBar? = null
    var recyclerView: GalleryRecyclerView? = null
    var headerView: GalleryHeaderView? = null
    var dimView: View? = null

    var currentAweme: Aweme? = null
    var dismissed = false
    var animating = false

    /**
     * Resolved only when getViewModel first reads it; every view model access in this class goes
     * through that method.
     */
    val viewModelLazy = lazy(ActionHandler(this, 308))

    val recyclerAttacher = RecyclerAttacher()
    val cellFactory = CellFactory()

    /**
     * Touches outside never cancel the dialog, window animations are turned off, and key presses
     * go to DismissKeyListener.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setWindowAnimations(0)
        dialog.setOnKeyListener(DismissKeyListener(this))
        return dialog
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        I4(R.style.hj)
    }

    /**
     * Plugins are notified only after super.show issues the transaction; onDismiss notifies the
     * same two plugins in the same order with onHidden and onPause.
     */
    override fun show(fragmentManager: FragmentManager, str: String?) {
        super.show(fragmentManager, str)
        pluginHost?.let {
            (it.getPlugin(GalleryPlugin::class.java))?.onShown()
        }
        pluginHost?.let {
            it.getPlugin(LifecyclePlugin::class.java)?.onResume()
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Every lookup is null-safe, so a layout lacking an id leaves that field null and the
        // setup depending on it below is skipped.
        val inflated = ViewInflater.inflate(layoutInflater, R.layout.a_v, viewGroup, false)
        headerView = inflated?.findViewById(R.id.bhv)
        navBar = inflated?.findViewById(R.id.d3k)
        webContainer = inflated?.findViewById(R.id.deh)
        recyclerView = inflated?.findViewById(R.id.bhu)
        navBarTitle = inflated?.findViewById(R.id.c42)
        dimView = inflated?.findViewById(R.id.bvu)
        navBar?.let {
            it.setNavBackground(0)
            // Start and end nav actions come from EventAction factories invoked with the nav bar;
            // their results must be NavAction instances or the casts throw.
            val startFactory = EventAction(this, 137)
            val endFactory = EventAction(this, 138)
            val nav = NavActionList()
            nav.addStart(startFactory.invoke(it) as NavAction)
            nav.addEnd(endFactory.invoke(it) as NavAction)
            it.setNavActions(nav)

            headerView?.let { header ->
                val imageView = header.findViewById<ImageView>(R.id.amp)
                if (imageView != null) {
                    // The drawable is tinted with the resolved color and rotated 180 degrees;
                    // without the image view or drawable the header keeps its default image.
                    val color = ContextColorResolver.resolve(header.getContext(), R.color.ca)
                    val drawable = header.getContext().getDrawable(R.drawable.g0)
                    if (drawable != null) {
                        drawable.setTint(color)
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY)
                        imageView.setImageDrawable(drawable)
                        imageView.setRotation(180.0f)
                    }
                }

            }

        }
        headerView?.onBackClick = ActionHandler(this, 306)
        headerView?.onCloseClick = ActionHandler(this, 307)

        // The global layout listener is added once per created view and receives both the dim view
        // and this fragment.
        dimView?.let { view ->
            val observer = view.getViewTreeObserver()
            if (observer != null) {
                observer.addOnGlobalLayoutListener(LayoutListener(view, this))
            }
        }
        return inflated
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        recyclerView?.let { rv ->
            getViewModel()?.layoutStateLive?.observe(this, ObserverAdapter2(this, 131))
            // A missing index becomes 0, and negative values such as -1 are clamped to 0 before
            // becoming the start index.
            val idx = (getViewModel()?.indexLive?.value as Int?) ?: 0
            val layoutManager = StoryGalleryLayoutManager()
            layoutManager.startIndex = if (idx > 0) idx else 0
            layoutManager.recyclerView = rv
            rv.setLayoutManager(layoutManager)
            rv.addOnScrollListener(layoutManager.scrollListenerLazy.value as ScrollListener)

            rv.setLayoutManager(layoutManager)

            // The attacher, scroll mapper and cell factory are installed only when the recycler
            // reports a layout manager after setLayoutManager.
            val lm = rv.mLayout
            if (lm != null) {
                recyclerAttacher.attach(rv)
                val mapper = BlockCallbackWithId(this, lm, 67)
                rv.addOnScrollListener(StoryScrollListener(mapper, rv, this))
                rv.setCellFactory(cellFactory)
            }

        }
        // The web page is loaded once here with the aweme current at view creation; later
        // currentAwemeLive changes reach only the observer registered below.
        val current = getViewModel()?.currentAwemeLive?.value as Aweme?
        if (current != null) {
            currentAweme = current
            webContainer?.let {
                val base = Uri.parse(UrlBuilder.getUrl(UrlType.VIDEO_VIEW_LIST))
                val params = findExtraParams()
                val map = params?.extraParams()
                val obj = JSONObject()
                // Each extra param is copied into a JSON object for story_insert_viewer; if a put
                // throws, entries added so far stay and the rest are dropped.
                if (map != null) {
                    try {
                        for (entry in map.entries) {
                            obj.put(entry.key, entry.value)
                        }
                    } catch (ex: Exception) {}
                }
                // story_id falls back to an empty string when the aweme has no aid, and enter_from
                // comes from the same extra params map, empty when absent.
                val url = base.buildUpon()
                        .appendQueryParameter("group", "im")
                        .appendQueryParameter("thread_strategy", "2")
                        .appendQueryParameter("current_tab", "storyViews")
                        .appendQueryParameter("story_id", current.aid ?: "")
                        .appendQueryParameter("story_insert_viewer", obj.toString())
                        .appendQueryParameter("create_time", current.createTime.toString())
                        .appendQueryParameter("enter_from", map?.get("enter_from") ?: "")
                        .toString()
                val host = it.host
                if (host != null) host.load(url, null, WebLoadConfig(), null, false)
            }
        }
        // The four observers are registered after the initial reads above and use this fragment as
        // their lifecycle owner.
        getViewModel()?.indexLive?.observe(this, ObserverAdapter2(this, 111))
        getViewModel()?.currentAwemeLive?.observe(this, ObserverAdapter2(this, 112))
        getViewModel()?.collectionLive?.observe(this, ObserverAdapter2(this, 113))
        getViewModel()?.statusLive?.observe(this, ObserverAdapter2(this, 114))
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT for both dimensions, stretching the dialog window to the full screen
        // each time the fragment starts.
        dialog?.window?.setLayout(-1, -1)
    }

    /**
     * Without a host or a StoryListener plugin the position is dropped silently; findExtraParams
     * below likewise yields null.
     */
    fun notifyPositionChanged(collection: StoryCollection, index: Int) {
        pluginHost?.let {
            (it.getPlugin(StoryListener::class.java))?.onPositionChanged(collection, index)
        }
    }

    fun findExtraParams(): ExtraParamsProvider? {
        return pluginHost?.let {
            (it.getPlugin(ExtraParamsProvider::class.java))
        }
    }

    /**
     * Finds the first story whose aid equals the target's, index -1 when none, and returns early
     * then or when no collection is set.
     */
    fun scrollToAweme(aweme: Aweme?) {
        val collection = getViewModel()?.collectionLive?.value as StoryCollection? ?: return
        val stories = collection.getStoryList()
        val size = stories.iterator().let { iter ->
            var idx = 0
            var best = 0
            while (true) {
                if (iter.hasNext()) {
                    if (iter.next().aid == aweme?.aid) {
                        best = idx
                        break
                    }
                    idx++
                } else {
                    best = -1
                    break
                }
            }
            best
        }
        if (size == -1) return
        // Example with threshold 3 and the story at index 5: stories 2 and 8 are looked up as prev
        // and next; if the story itself is a placeholder its own index 5 is reported instead.
        val config = PreloadConfig.threshold
        val threshold = (config.value as Number).toInt()
        val prevIdx = size - threshold
        val nextIdx = size + threshold
        val prev = ListUtils2.safeGet(prevIdx, stories) as Aweme?
        val next = ListUtils2.safeGet(nextIdx, stories) as Aweme?
        if (aweme?.aid == "story_placeholder") {
            notifyPositionChanged(collection, size)
            return
        }
        if (prev?.aid == "story_placeholder") {
            // Scans stories 2..4 from the end and reports the nearest placeholder before the
            // story; one at stories[3] has sub index 1, so 2 + 1 = 3 is reported.
            val sub = stories.subList(prevIdx, size)
            val it = sub.listIterator(sub.size)
            while (it.hasPrevious()) {
                if (it.previous().aid == "story_placeholder") {
                    val idx2 = it.nextIndex()
                    if (idx2 != -1) {
                        notifyPositionChanged(collection, prevIdx + idx2)
                        return
                    }
                    return
                }
            }
            return
        }
        if (next?.aid == "story_placeholder") {
            // Scans stories 5..8 inclusive from the front and reports the first placeholder; one
            // at sub index 2 reports 5 + 2 = 7.
            val sub = stories.subList(size, nextIdx + 1)
            for (i in sub.indices) {
                if (sub.get(i).aid == "story_placeholder") {
                    if (i != -1) {
                        notifyPositionChanged(collection, size + i)
                        return
                    }
                    return
                }
            }
        }
    }

    /**
     * animating is set before the animator starts and is not cleared in this method, so while it
     * stays set any further call, including dismissPanel, does nothing.
     */
    fun animateHeight(view: View, floor: Int, startHeight: Int, onEnd: () -> Unit) {
        if (animating) return
        animating = true
        // Animates an int from floor to startHeight over 250 ms with the standard interpolator,
        // handing each value to ViewUpdateListener for the view; onEnd goes to AnimEndListener.
        val anim = ValueAnimator.ofInt(floor, startHeight)
        anim.setDuration(250)
        anim.setInterpolator(Interpolators.standard())
        anim.addUpdateListener(ViewUpdateListener(view, 18))
        anim.addListener(AnimEndListener(this, onEnd))
        anim.start()
    }

    /**
     * Without a dim view nothing is animated and the end action never runs.
     */
    fun dismissPanel() {
        dimView?.let { view ->
            animateHeight(view, 0, view.height, ActionHandler(this, 305))
        }
    }

    fun getViewModel(): StoryGalleryViewModel? {
        val value = viewModelLazy.value
        return value as StoryGalleryViewModel?
    }

    /**
     * Returns without tracking when the view model has no current aweme or collection.
     */
    fun trackPanelEvent(s: String, z: Boolean) {
        val aweme = getViewModel()?.currentAwemeLive?.value as Aweme? ?: return
        val collection = getViewModel()?.collectionLive?.value as StoryCollection? ?: return
        val params = findExtraParams()
        val extra = params?.extraParams() ?: MapFactory.empty()
        val model = getViewModel()
        val stats: StatsEntry?
        if (model != null) {
            // The stats cache entry is read while holding the cache's lock, which finally releases
            // even if the lookup throws.
            val cache = model.statsCache
            cache.lock.lock()
            val entry = try {
                cache.entries.get(aweme.aid)
            } finally {
                cache.lock.unlock()
            }
            stats = entry as StatsEntry?
        } else {
            stats = null
        }
        // Play count prefers the cached stats, then the aweme's own statistics, then 0; the status
        // falls back to 7 when no stats entry exists.
        val count = stats?.playCount ?: aweme.statistics?.playCount ?: 0L
        val service = StoryManager.current()
        val allowed = service?.allowsViewList(aweme) ?: false
        val statusVal = stats?.status ?: 7
        // The flag sent is the negation of StoryVisibility.isViewable for that status.
        val viewable = !StoryVisibility.isViewable(aweme, statusVal)
        val collectionId = collection.genStoryCollectionId()
        // z picks the enter or close event name, while s is passed through unchanged.
        val label = if (z) "enter_story_views_list_panel" else "close_story_views_list_panel"
        val eventData = ViewsPanelEvent(extra, aweme.aid ?: "", count, collectionId, allowed, viewable, s)
        StoryShareUtils.track(label, eventData)
    }

    /**
     * The plural form is chosen by count converted to Int, while the shown number comes from
     * CountFormatter on the full Long; without a context the title is empty.
     */
    fun updateCount(count: Long) {
        val title = NavTitle()
        val context = context
        val formatted = if (context?.resources != null) {
            context.getResources().getQuantityString(R.plurals.ef, count.toInt(), CountFormatter.format(count))
        } else {
            ""
        }
        title.text = formatted
        val nav = NavActionList()
        nav.title = title
        navBarTitle?.setNavActions(nav)
    }

    /**
     * Plugins hear onHidden then onPause, and the close event is tracked last with the source
     * "close".
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        dismissed = false
        pluginHost?.let {
            it.getPlugin(GalleryPlugin::class.java)?.onHidden()
        }
        pluginHost?.let {
            it.getPlugin(LifecyclePlugin::class.java)?.onPause()
        }
        trackPanelEvent("close", false)
    }

    override fun onDestroyView() {
        // The web host is destroyed before super tears down the view hierarchy.
        webContainer?.host?.destroy()
        super.onDestroyView()
    }

}
