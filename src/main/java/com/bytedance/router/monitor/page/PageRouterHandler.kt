package com.bytedance.router.monitor.page

import X.ViewGroupIterator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.router.monitor.RouteInfo
import com.bytedance.router.monitor.RouterPageMonitor

import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONObject

@JvmField
val emptyDispatcher: IRouterPageEventDispatcher = object : IRouterPageEventDispatcher {}

/**
 * Pairs dispatch points ("ops") with later lifecycle callbacks and reports one jump event per
 * match. Activities are paired by a trace id carried in the intent, and fragments by fragmentId.
 * Each list grows as ops and creations are recorded and shrinks when entries are popped or their
 * activity is destroyed.
 */
class PageRouterHandler {
    // Activity 创建点
    private val activityRouters = mutableListOf<ActivityRouter>()

    // Fragment 创建点
    private val fragmentRouters = mutableListOf<FragmentRouter>()

    // Activity OP 下发点
    private val activityOps = mutableListOf<ActivityOp>()

    // Fragment OP 下发点
    private val fragmentOps = mutableListOf<FragmentOp>()

    // Smart Route 的参数信息点
    private val routerInfos = mutableListOf<RouterInfo>()

    /**
     * Seed for generated trace ids: current millis modulo 1,000,000, plus 1, so it starts between
     * 1 and 1,000,000. For example, millis ending in 123456 give a seed of 123457, and the first
     * minted id is "a_123458".
     */
    private val sRouterJumpToken = AtomicLong(System.currentTimeMillis() % 1000000 + 1)

    /**
     * Set only through setPageRouterDumper; each addOp call on it is also gated on
     * RouterPageEventDispatcher.sDebug.
     */
    private var pageRouterDumper: PageRouterDumper? = null

    /**
     * Filled lazily by updateViewDesc and reused for every fragment after that; first divides the
     * view width and second divides the view height.
     */
    private var screenSizeInfo: Pair<Int, Int>? = null

    /**
     * Records are matched only by this string, so two activities are told apart solely by
     * hashCode.
     */
    private fun activityId(activity: Activity) = "a_${activity.hashCode()}"

    private fun fragmentId(fragment: Fragment) = "f_${fragment.hashCode()}"

    /**
     * Decides whether `child` counts as the source of `parent`. It returns false when the child
     * fragment has been collected, is not added or has no view, or when no activity is given.
     * Otherwise it is true if parent was created under child, or if parent's view sits somewhere
     * inside child's view tree.
     */
    private fun isParent(activity: Activity?, child: FragmentRouter, parent: FragmentRouter): Boolean {
        val fragment = child.fragmentRef?.get() ?: return false
        if (!fragment.isAdded || fragment.view == null || activity == null) {
            return false
        }
        val parentFragment = parent.fragmentRef?.get()
        // The parent link recorded when the parent's record was created is checked first and wins
        // without walking any views.
        if (parent.parentId == child.id) {
            return true
        }
        val childRootView = fragment.view as? ViewGroup
        if (childRootView != null && parentFragment != null && parentFragment.view != null) {
            // parentFragment.view is read through a getter again here; the null check just above
            // is what allows the !!.
            return isViewExits(childRootView, parentFragment.view!!)
        }
        return false
    }

    /**
     * Depth-first search that returns true as soon as activeView is met, either among the items
     * ViewGroupIterator yields or inside any nested ViewGroup.
     */
    private fun isViewExits(rootView: ViewGroup, activeView: View): Boolean {
        ViewGroupIterator(rootView).forEach {
            if (it == activeView) {
                return true
            }
            if (it is ViewGroup && isViewExits(it, activeView)) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the token extra. When it is absent and isCreate is set, mints "a_<n>" and writes it
     * back into the same intent, so the destination's onActivityCreated reads the same id. With
     * isCreate true the result is never null.
     */
    private fun obtainTraceId(intent: Intent, isCreate: Boolean): String? {
        var traceId = intent.getStringExtra("_router_jump_token_key")
        if (traceId == null && isCreate) {
            traceId = "a_${sRouterJumpToken.incrementAndGet()}"
            intent.putExtra("_router_jump_token_key", traceId)
        }
        return traceId
    }

    /**
     * Takes the oldest pending op for this fragment, since ops are appended, and removes it so
     * that only one lifecycle callback consumes it; returns null when none is pending.
     */
    private fun popFragmentOp(fragment: Fragment, caller: String): FragmentOp? {
        val fid = fragmentId(fragment)
        val fragmentOp = fragmentOps.firstOrNull { it.fragmentId == fid }
        if (RouterPageEventDispatcher.sDebug) {
            toName(fragment)
            Objects.toString(fragment)
        }
        if (fragmentOp != null) {
            fragmentOps.remove(fragmentOp)
        }
        return fragmentOp
    }

    /**
     * Removes every matching element in place and returns the removed ones in their original
     * order. An empty receiver yields null, and a non-empty one with no match yields an empty
     * list, which is why callers use ?. on the result.
     */
    private fun <T> MutableList<T>.removeElements(filter: Function1<T, Boolean>): List<T>? {
        if (isEmpty()) {
            return null
        }
        val iterator = iterator()
        val mutableList = mutableListOf<T>()
        while (iterator.hasNext()) {
            val node = iterator.next()
            if (filter(node)){
                mutableList.add(node)
                iterator.remove()
            }
        }
        return mutableList
    }

    /**
     * Builds one jump event for a created activity. A "0_" trace id is reported as an app start.
     * Any other id needs an ActivityOp with the same id, otherwise nothing is reported. The op is
     * left in place and is removed only when this activity is destroyed.
     */
    private fun reportActivity(router: ActivityRouter, activity: Activity) {
        if (shouldSkipRouteActivityNode(activity)) {
            return
        }
        val routerInfo: RouterJumpInfo = if (router.traceId.startsWith("0_")) {
            // 没有跳转 token，视为应用启动
            RouterJumpInfo(
                routerInfo = routerInfos.firstOrNull { it.traceId == router.traceId },
                sourceContainer = null,
                sourcePage = "App.Start",
                sourceType = "System",
                sourcePosition = "System",
                destContainer = null,
                destPage = router.name,
                destType = "Activity",
                jumpSkipInfo = null,
                systemMethod = "System",
                systemParams = PageParamUtils.toParams(router.activityRef?.get()?.intent?.extras),
                detailPageType = null,
                detailPageWidth = null,
                detailPageHeight = null
            )
        } else {
            // 根据 traceId 找到对应的 Activity 操作
            val op = activityOps.firstOrNull { it.traceId == router.traceId } ?: return
            // With a redirect, the fragment becomes the source page and the calling activity the
            // container. For example, activity A with redirect fragment F gives sourcePage F,
            // sourceType Fragment, sourcePosition A and sourceContainer A.
            RouterJumpInfo(
                routerInfo = routerInfos.firstOrNull { it.traceId == router.traceId },
                sourceContainer = if (op.redirect == null) null else op.caller.name,
                sourcePage = sourcePage(op),
                sourceType = sourceType(op),
                sourcePosition = sourcePosition(op),
                destContainer = null,
                destPage = router.name,
                destType = "Activity",
                jumpSkipInfo = null,
                systemMethod = op.sysMethod,
                systemParams = PageParamUtils.toParams(router.activityRef?.get()?.intent?.extras),
                detailPageType = null,
                detailPageWidth = null,
                detailPageHeight = null
            )
        }
        // Runs once for each created activity that passed the skip check and the op lookup.
        reportEvent(routerInfo)
    }

    private fun reportEvent(jumpInfo: RouterJumpInfo) {
        // When no config or reporter is set, the event is dropped without any error.
        RouterPageMonitor.routerPageConfig?.reporter?.onEvent("nx_router_jump", toReportJson(jumpInfo))
    }

    private fun shouldSkipRouteActivityNode(activity: Activity?): Boolean {
        // A null activity is never skipped; a missing config or node host also means "don't skip".
        if (activity == null) {
            return false
        }
        return RouterPageMonitor.routerPageConfig?.routerNodeHost?.shouldSkipRouteActivityNode(activity) == true
    }

    /**
     * Prefers the redirect fragment's name and falls back to the calling activity's name.
     */
    private fun sourcePage(op: ActivityOp) = op.redirect?.name ?: op.caller.name

    private fun sourcePosition(op: ActivityOp) = op.caller.name

    /**
     * Reports the enum constant's name, such as "Activity" or "Fragment", taken from the redirect
     * when one exists.
     */
    private fun sourceType(op: ActivityOp) = op.redirect?.type?.name ?: op.caller.type.name

    private fun toName(instance: Any) = instance::class.java.name

    /**
     * Flattens a RouterJumpInfo into the event payload. The smart-route keys appear only when a
     * RouterInfo was linked, and each nullable jump field is left out rather than written as null.
     */
    private fun toReportJson(reportInfo: RouterJumpInfo): JSONObject {
        return JSONObject().apply {
            with(reportInfo) {
                // smart route info
                if (routerInfo != null) {
                    put("url_schema", routerInfo.urlSchema)
                    put("url_host", routerInfo.urlHost)
                    put("url_path", routerInfo.urlPath)
                    put("url_params", routerInfo.urlParams)
                    put("router_method", routerInfo.routerMethod)
                    put("router_params", routerInfo.routerParams)
                    put("router_status", routerInfo.routerStatus)
                    put("router_intercepter", routerInfo.routerInterceptor)
                }
                // jump info
                put("source_page", sourcePage)
                put("source_type", sourceType)
                // A non-empty routerCaller from onSmartRouteOpen replaces the computed position.
                // For example, routerCaller "X" gives source_position "X", while an empty value
                // falls back to sourcePosition, or to "" when that is null.
                if (routerInfo?.routerCaller.isNullOrEmpty()) {
                    put("source_position", sourcePosition.orEmpty())
                } else {
                    put("source_position", routerInfo!!.routerCaller)
                }
                if (sourceContainer != null) {
                    put("source_container", sourceContainer)
                }
                put("dest_page", destPage)
                put("dest_type", destType)
                if (destContainer != null) {
                    put("dest_container", destContainer)
                }
                put("system_method", systemMethod)
                put("system_params", systemParams)
                // extra info
                if (jumpSkipInfo != null) {
                    put("jump_skip_info", jumpSkipInfo)
                }
                if (detailPageType != null) {
                    put("detail_page_type", detailPageType)
                }
                if (detailPageWidth != null) {
                    put("detail_page_width", detailPageWidth)
                }
                if (detailPageHeight != null) {
                    put("detail_page_height", detailPageHeight)
                }
            }
        }
    }

    /**
     * Removes and returns this fragment's record, or returns null when none exists; used when the
     * fragment leaves view.
     */
    private fun tryPopFragmentRouter(fragment: Fragment): FragmentRouter? {
        val fid = fragmentId(fragment)
        return fragmentRouters.firstOrNull { it.id == fid }?.also {
            fragmentRouters.remove(it)
        }
    }

    /**
     * Returns the existing record, or creates and stores a new one; returns null when the fragment
     * has no activity. New records start with width and height at -1 until updateViewDesc runs,
     * and the parent id is taken from parentFragment at this moment.
     */
    private fun tryPushFragmentRouter(fragment: Fragment): FragmentRouter? {
        val activity = fragment.activity ?: return null
        val fid = fragmentId(fragment)
        return fragmentRouters.firstOrNull { it.id == fid } ?: FragmentRouter(
            fid,
            fragment::class.java.name,
            if (fragment is DialogFragment) "dialog" else "normal",
            -1f,
            -1f,
            fragment.parentFragment?.let { p -> fragmentId(p) },
            activity::class.java.name,
            activityId(activity),
            WeakReference(fragment)
        ).also {
            if (RouterPageEventDispatcher.sDebug) {
                pageRouterDumper?.addOp(it)
            }
            fragmentRouters.add(it)
        }
    }

    /**
     * Example: listOf(1, 2) gives "2: 1,2".
     */
    fun listToStr(list: List<*>) = buildString {
        append(list.size)
        append(": ")
        append(list.joinToString(separator = ","))
    }

    fun onActivityCreated(activity: Activity) {
        // 创建一个记录点，表示 Activity 的创建
        val traceId = activity.intent?.getStringExtra("_router_jump_token_key") ?: "0_${activity.hashCode()}"
        val router = ActivityRouter(
            activityId(activity),
            traceId,
            activity::class.java.name,
            null,
            WeakReference(activity)
        )
        if (RouterPageEventDispatcher.sDebug) {
            pageRouterDumper?.addOp(router)
        }
        activityRouters.add(router)
        // Activity CREATE 去上报
        reportActivity(router, activity)
    }

    fun onActivityDestroyed(activity: Activity) {
        // 移除该生命周期对应的所有点
        val aid = activityId(activity)
        // Each router of this activity takes its ops and route infos with it. All fragment records
        // attached to the activity are then removed along with their pending ops; after the first
        // router, that fragment pass finds nothing more.
        activityRouters.removeElements { it.id == aid }?.forEach { router ->
            activityOps.removeElements { it.traceId == router.traceId }
            // 过期 routerInfo
            routerInfos.removeElements { it.traceId == router.traceId }

            fragmentRouters.removeElements { it.activityId == aid }?.forEach { fragmentRouter ->
                fragmentOps.removeElements { it.fragmentId == fragmentRouter.id }
            }
        }
    }

    /**
     * Records an activity-level launch. Contexts that are not activities are ignored. The trace id
     * minted into the intent ties this op to the destination's onActivityCreated and to any
     * RouterInfo stored under the same id.
     */
    fun onActivityOpReached(activity: Context, intent: Intent, sysMethod: String) {
        // 记录点 ATM 点下发的停靠点
        if (activity is Activity) {
            val traceId = obtainTraceId(intent, isCreate = true) ?: return
            val attachActivity = activityRouters.firstOrNull { it.id == activityId(activity) }
            val opFrom = CallerInfo(attachActivity?.name ?: activity::class.java.name, CallerType.Activity)
            // Set when reportFragment has tied a fragment to this (skipped) activity; launches
            // from it are then attributed to that fragment.
            val opTo = attachActivity?.redirectFragment?.let { CallerInfo(it, CallerType.Fragment) }
            ActivityOp(traceId, opFrom, opTo, sysMethod).apply {
                if (RouterPageEventDispatcher.sDebug) {
                    pageRouterDumper?.addOp(this)
                }
                activityOps.add(this)
            }
        }
    }

    /**
     * Only hidden changes preceded by a pending op are reported. isDetach drops the fragment's
     * record; otherwise the record is created or kept and the view is measured before reporting.
     */
    fun onFragmentOnHiddenChanged(fragment: Fragment, isDetach: Boolean) {
        // 忽略多的走的 Hidden 信号
        val fragmentOp = popFragmentOp(fragment, "dispatchFragmentOnHiddenChanged") ?: return
        val fragmentRouter = if (isDetach) {
            tryPopFragmentRouter(fragment)
        } else {
            tryPushFragmentRouter(fragment) ?.also { router ->
                updateViewDesc(fragment, router)
            }
        } ?: return
        reportFragment(fragmentOp, fragmentRouter, fragment)
    }


    /**
     * A pause reports the jump away and drops the record, so a later resume creates a fresh one.
     */
    fun onFragmentOnPaused(fragment: Fragment) {
        val fragmentOp = popFragmentOp(fragment, "dispatchFragmentOnPaused") ?: return
        val fragmentRouter = tryPopFragmentRouter(fragment) ?: return
        reportFragment(fragmentOp, fragmentRouter, fragment)
    }

    /**
     * Both a pending op and an attached activity are required; without them nothing is reported.
     */
    fun onFragmentOnResumed(fragment: Fragment) {
        val fragmentOp = popFragmentOp(fragment, "dispatchFragmentOnResumed") ?: return
        val fragmentRouter = tryPushFragmentRouter(fragment) ?: return
        if (fragment.view != null) {
            // 等待布局完成后再计算尺寸并上报
            HandlerHook.viewPost(fragment.view!!) {
                updateViewDesc(fragment, fragmentRouter)
                reportFragment(fragmentOp, fragmentRouter, fragment)
            }
        } else {
            updateViewDesc(fragment, fragmentRouter)
            reportFragment(fragmentOp, fragmentRouter, fragment)
        }
    }

    fun onFragmentOpReached(fragment: Fragment, type: FragmentOpType) {
        // 检测到没有加上的就进行忽略
        if (type == FragmentOpType.OP_REMOVE && !fragment.isAdded) {
            return
        }
        // 记录点 ATM 点下发的停靠点
        FragmentOp(fragmentId(fragment), type.methodName).apply {
            if (RouterPageEventDispatcher.sDebug) {
                pageRouterDumper?.addOp(this)
            }
            fragmentOps.add(this)
        }
    }

    fun onSmartRouteFailed(routeId: String) {
        // 进行路由 ID 的关联
        routerInfos.firstOrNull { it.routeId == routeId}?.apply {
            routerStatus = 0
        }
    }

    fun onSmartRouteIntercepted(routeId: String, routerInterceptor: String) {
        // 进行路由 ID 的关联
        routerInfos.firstOrNull { it.routeId == routeId}?.apply {
            this.routerInterceptor = routerInterceptor
            routerStatus = 1
        }
    }

    fun onSmartRouteOpen(context: Context, intent: Intent, routeId: String, routeInfo: RouteInfo, routerMethod: String, routerCaller: String) {
        // The trace id stored here is the one the launched activity carries, which lets
        // reportActivity and reportFragment attach this info.
        val traceId = obtainTraceId(intent, isCreate = true) ?: return
        // ATM 记录下来
        routerInfos.add(RouterInfo(
            traceId = traceId,
            routeId = routeId,
            urlSchema = routeInfo.scheme,
            urlHost = routeInfo.host,
            urlPath = routeInfo.path,
            urlParams = PageParamUtils.toParams(routeInfo.params),
            routerMethod = routerMethod,
            routerCaller = routerCaller,
            routerInterceptor = "",
            routerStatus = -1,
            routerParams = ""
        ))
    }

    fun onSmartRouteSuccess(routeId: String) {
        // 进行路由 ID 的关联
        routerInfos.firstOrNull { it.routeId == routeId}?.apply {
            routerStatus = 1
        }
    }

    /**
     * Finds a jump source by scanning the other fragment records of the same activity from newest
     * to oldest and taking the first one for which isParent holds. Failing that, the activity is
     * used, or, for a skipped activity, the op that launched it.
     */
    fun reportFragment(fragmentOp: FragmentOp, fragmentRouter: FragmentRouter, fragment: Fragment) {
        // 上报记录点
        // 处理具体的参数
        val caller = ArrayList(fragmentRouters.filter { it != fragmentRouter && it.activityId == fragmentRouter.activityId })
        // 倒序处理
        var jumpFrom = ""
        var jumpType = ""
        var sourcePage = ""
        var sourcePosition: String? = null
        var skipSource: String? = null
        val listIterator = caller.listIterator(caller.size)
        while (listIterator.hasPrevious()) {
            val fa = listIterator.previous()
            // This lookup does not depend on fa, so every iteration gets the same activity.
            val attachActivity = activityRouters.firstOrNull { it.id == fragmentRouter.activityId }
            val attachActivityRef = attachActivity
                ?.activityRef
                ?.get()
            if (isParent(attachActivityRef, fa, fragmentRouter)) {
                jumpFrom = fa.name
                jumpType = CallerType.Fragment.name
                sourcePage = fa.name
                sourcePosition = fa.activityName
                break
            }
        }
        var systemMethod = fragmentOp.sysMethod
        var routerName: String? = null
        var routerInfo: RouterInfo? = null
        // 向上找没有找到的兜底处理 Activity
        if (jumpFrom.isEmpty()) {
            val activity = activityRouters.firstOrNull { it.id == fragmentRouter.activityId }
            if (shouldSkipRouteActivityNode(activity?.activityRef?.get())) {
                // A skipped activity hands attribution to its own launcher: the op with the
                // activity's trace id.
                val activityOp = activityOps.firstOrNull { op -> op.traceId == activity?.traceId }

                if (activityOp == null) {
                    jumpFrom = "No Activity"
                    routerName = "SkipDest"
                } else {
                    // With a redirect, jumpFrom is the redirect fragment while sourcePage stays
                    // the calling activity; that activity is also kept as skipSource and then sent
                    // as the container.
                    jumpFrom = sourcePage(activityOp) ?: "No Activity"
                    jumpType = sourceType(activityOp) ?: ""
                    sourcePage = activityOp.caller.name ?: ""
                    if (activityOp.redirect != null) {
                        routerName = "SkipSource|SkipDest"
                        skipSource = sourcePage
                    } else {
                        routerName = "SkipDest"
                    }
                }
                // Chains both methods. For example, op "X" and fragment op "Y" give "X.Y", while
                // with no activity op the result is ".Y".
                systemMethod = "${activityOp?.sysMethod ?: ""}.${systemMethod}"

                // 附属关联 routerInfos
                routerInfo = routerInfos.firstOrNull { it.traceId == activity?.traceId }

                // 附属关联 Fragment
                if (activity != null && activity.redirectFragment == null) {
                    activity.redirectFragment = fragmentRouter.name
                }
            } else {
                jumpFrom = activity?.name ?: "No Activity"
                jumpType = CallerType.Activity.name
                sourcePage = jumpFrom
            }
        }


        // Note the shifted mapping: jumpFrom is sent as sourcePage, and the local sourcePage is
        // sent as sourcePosition.
        reportEvent(
            RouterJumpInfo(
                routerInfo = routerInfo,
                sourceContainer = skipSource ?: sourcePosition,
                sourcePage = jumpFrom,
                sourceType = jumpType,
                sourcePosition = sourcePage,
                destContainer = fragmentRouter.activityName,
                destPage = fragmentRouter.name,
                destType = "Fragment",
                jumpSkipInfo = routerName,
                systemMethod = systemMethod,
                systemParams = PageParamUtils.toParams(fragment.arguments),
                detailPageType = fragmentRouter.pageType,
                detailPageWidth = fragmentRouter.pageWidth,
                detailPageHeight = fragmentRouter.pageHeight
            )
        )
    }

    /**
     * Installs a dump callback that snapshots each list while holding a lock on that list, then
     * starts dumping; from then on, debug builds also receive each new record through addOp.
     */
    internal fun setPageRouterDumper(dumper: PageRouterDumper) {
        pageRouterDumper = dumper
        dumper.appendDump = {
            buildString {
                synchronized(activityRouters) {
                    appendLine(PageMonitorUtils.dump("Activity Routers", activityRouters.map { it.toString() }))
                }
                synchronized(fragmentRouters) {
                    appendLine(PageMonitorUtils.dump("Fragment Routers", fragmentRouters.map { it.toString() }))
                }
                synchronized(activityOps) {
                    appendLine(PageMonitorUtils.dump("Activity OPs", activityOps.map { it.toString() }))
                }
                synchronized(fragmentOps) {
                    appendLine(PageMonitorUtils.dump("Fragment OPs", fragmentOps.map { it.toString() }))
                }
                synchronized(routerInfos) {
                    appendLine(PageMonitorUtils.dump("Routes Infos", routerInfos.map { it.toString() }))
                }
            }
        }
        dumper.startDump()
    }

    /**
     * Stores the view size as a fraction of the screen. For example, a 540×960 view on a 1080×1920
     * screen gives 0.5 and 0.5. A null view or a zero screen dimension leaves the previous values,
     * which are -1 for a new record.
     */
    fun updateViewDesc(fragment: Fragment, router: FragmentRouter) {
        fragment.view?.apply {
            val width = this.width
            val height = this.height

            // Fetched only once; if the lookup yields null, the next call tries again.
            if (screenSizeInfo == null) {
                screenSizeInfo = PageParamUtils.getScreenSize(fragment.activity)
            }

            screenSizeInfo?.let {
                if (it.first == 0 || it.second == 0) {
                    return@apply
                }
                router.pageWidth = width.toFloat() / it.first
                router.pageHeight = height.toFloat() / it.second
            }
        }
    }

    companion object
}
