/*
 * Tracks one hybrid container context, keyed by hybridContextId, and feeds its properties into
 * shared monitoring registries. Construction registers the id with ResourceManager.
 * onHybridViewCreated pulls properties from propertiesProvider and creates an engine for the
 * container type. It stores the view and engine in ContextHub.registry, then binds the view key
 * and records container details. onHybridContextDestroyed releases the id and clears the entries
 * stored under it.
 */
package com.bytedance.android.monitorV2.spark_tracing

import android.view.View
import app.core.AppInfo
import app.core.BidEngineFactory
import app.core.ContextEntry
import app.core.ContextHub
import app.core.HybridContextListener
import app.core.IssueTraceDispatcher
import app.core.MapUtils2
import app.core.MonitorConstants
import app.core.MonitorKey
import app.core.OpenCallback
import app.core.ReportMode
import app.core.ResourceManager
import app.core.TraceStage
import app.core.ViewKeyUtil
import org.json.JSONObject
import java.lang.ref.WeakReference

class HybridContextProps(
    val hybridContextId: String,
    val propertiesProvider: () -> Map<String, Any?>
) {

    init {
        ResourceManager.register(hybridContextId, 600_000L, false, false)
    }

    fun onHybridContextCreated() {
        IssueTraceDispatcher.dispatch(
            stage = TraceStage.Start,
            extra = JSONObject()
        )
    }

    /**
     * Releases the ResourceManager entry and drops the view reference, engine and cached entries
     * stored under this id.
     */
    fun onHybridContextDestroyed() {
        ResourceManager.release(hybridContextId)
        ContextHub.registry.views.remove(hybridContextId)
        ContextHub.registry.engines.remove(hybridContextId)
        MonitorKey.cachedEntries.remove(hybridContextId)
    }

    fun onHybridViewCreated(
        view: View?,
        containerType: String
    ) {
        // A null view ends the call with nothing recorded; onHybridViewOpened does the same.
        if (view == null) return

        val props = propertiesProvider.invoke()
        var spmC = ""
        // Each provided property goes through setProperty. The page key's value is kept as spmC,
        // which falls back to "" when it is null or not a String, for example an Int 5.
        props.forEach { (key, value) ->
            setProperty(key, value)
            if (key == MonitorKey.CONTEXT_PAGE_KEY.value) {
                spmC = value as? String ?: ""
            }
        }

        val engine = BidEngineFactory.create(containerType)

        val registry = ContextHub.registry
        // Held weakly, so the registry does not keep the view alive.
        registry.views[hybridContextId] = WeakReference(view)
        registry.engines[hybridContextId] = engine
        // viewEntries is keyed by the View itself, and writes to it happen while holding that
        // map's lock.
        synchronized(registry.viewEntries) {
            registry.viewEntries[view] = ContextEntry(hybridContextId, engine, spmC)
        }

        val bindMode = ReportMode.EXTEND
        ResourceManager.bind(
            ViewKeyUtil.keyOf(view),
            hybridContextId,
            bindMode
        )

        val viewProps = MapUtils2.mapOfPairs(
            Pair(MonitorKey.CONTAINER_TYPE.value, engine.type),
            Pair(MonitorKey.CONTEXT_APP_RUNTIME.value, AppInfo.runtime()),
            Pair(MonitorKey.CONTEXT_IS_REINSTALL.value, AppInfo.isReinstall())
        )

        // The same container type, runtime and reinstall values are recorded in MonitorKey under
        // this id and also attached in ResourceManager.
        MonitorKey.record(hybridContextId, viewProps)

        ResourceManager.attachProperties(hybridContextId, viewProps)

        (ContextHub.listeners[engine] as HybridContextListener?)?.onHybridContextAttached(
            hybridContextId,
            view
        )

        ResourceManager.bind(
            ViewKeyUtil.keyOf(view),
            this.hybridContextId,
            bindMode
        )
    }

    fun onHybridViewOpened(view: View?, containerType: String) {
        if (view == null) return
        val viewKey = ViewKeyUtil.keyOf(view)
        ResourceManager.markOpened(
            hybridContextId = hybridContextId,
            viewKey = viewKey,
            eventName = MonitorConstants.VIEW_OPEN,
            callback = OpenCallback(hybridContextId = hybridContextId, closeViewKey = viewKey)
        )
    }

    /**
     * Links this id to sessionId in EXTEND mode and marks the session's properties as not final.
     * Any Throwable is swallowed silently.
     */
    fun onStandaloneSessionBind(sessionId: String) {
        try {
            ResourceManager.bind(
                hybridContextId,
                sessionId,
                ReportMode.EXTEND
            )
            ResourceManager.setPropertiesFinalState(sessionId, false)
        } catch (_: Throwable) {
        }
    }

    /**
     * Every value, null included, reaches ResourceManager. Only non-null values are recorded in
     * MonitorKey; for the container id key, the value is also copied to the registered view, with
     * a non-String becoming "".
     */
    fun setProperty(
        key: String,
        value: Any?
    ) {
        ResourceManager.setProperty(hybridContextId, key, value)
        if (value != null) {
            ContextHub.viewRef(hybridContextId)?.apply {
                if (key == MonitorKey.CONTAINER_ID.value) {
                    containerId = value as? String ?: ""
                }
            }
            MonitorKey.record(hybridContextId, MapUtils2.singletonMap(key to value))
        }
    }
}
