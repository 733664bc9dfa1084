/*
 * Keeps lifecycle listeners and observers in thread-safe collections and hands out merged,
 * read-only snapshots of them. The two register overloads add to the global lists and keep at most
 * one instance per concrete class. The scene and type maps are only read here, when a getter
 * merges them after the global entries. Each getter copies into a new list, so a caller can
 * iterate its result while later registrations go on.
 */
package com.bytedance.pumbaa.hybrid.governance.api.lifecycle

import X.GlobalObserver
import X.LifecycleListener
import androidx.lifecycle.LifecycleObserver
import X.LifecycleType
import X.Scene
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class HybridLifecycleServiceImpl : IHybridLifecycleService {

    /**
     * Listeners for one exact LifecycleType, merged last by getLifecyclesByType.
     */
    @JvmField
    val keyListeners = ConcurrentHashMap<LifecycleType, List<LifecycleListener>>()
    @JvmField
    val globalListeners = CopyOnWriteArrayList<LifecycleListener>()
    /**
     * Listeners shared by every type of a scene, merged between the global and per-type ones.
     */
    @JvmField
    val sceneListeners = ConcurrentHashMap<Scene, List<LifecycleListener>>()
    @JvmField
    val globalObservers = CopyOnWriteArrayList<LifecycleObserver>()
    @JvmField
    val sceneObservers = ConcurrentHashMap<Scene, List<LifecycleObserver>>()

    override fun register(observer: GlobalObserver) {

        // A second instance of an already registered class is silently dropped, even if it is a
        // different object.
        if (containsSameClass(observer, globalObservers)) return
        globalObservers.add(observer)
    }

    /**
     * Global observers come first, then those mapped to the scene; a scene with no entry yields
     * only the globals.
     */
    override fun getLifecycles(scene: Scene): List<LifecycleObserver> =
        Collections.unmodifiableList(ArrayList<LifecycleObserver>().apply {
            addAll(globalObservers)
            sceneObservers[scene]?.let {
                addAll(it)
            }
        })

    override fun register(listener: LifecycleListener) {
        if (containsSameClass(listener, globalListeners)) return
        globalListeners.add(listener)
    }

    /**
     * Merges in the order global, then the type's scene, then the exact type, so broader listeners
     * always precede narrower ones.
     */
    override fun getLifecyclesByType(type: LifecycleType): List<LifecycleListener> =
        Collections.unmodifiableList(ArrayList<LifecycleListener>().apply {
            addAll(globalListeners)
            sceneListeners[type.scene]?.let {
                addAll(it)
            }
            keyListeners[type]?.let {
                addAll(it)
            }
        })

    companion object {
        @JvmStatic
        fun containsSameClass(
            observer: Any,
            list: List<Any>
        ): Boolean {
            list.forEach { each ->
                if (each.javaClass == observer.javaClass) {
                    return true
                }
            }
            return false
        }
    }
}
