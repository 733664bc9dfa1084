/*
 * Tracks the assems attached to one lifecycle owner and keeps their lifecycle in step with it.
 * Adds are checked against destruction and then run on the main thread, either inline or posted
 * through the main-looper handler. registerAssem binds an assem to this supervisor and owner,
 * stores it, and dispatches an event to the shared item list. onStateChanged then maps each owner
 * event to a target state, and moveAssemToState steps every eligible assem toward that state.
 * destroy tears every assem down before clearing the shared lists, the default factory and store,
 * and the observer registration.
 */
package com.bytedance.assem.arch.core

import X.Assem
import X.AssemDispatchTask
import X.AssemDispatcher
import X.AssemEventMessage
import X.AssemFactory
import X.AssemItem
import X.AssemObserver
import X.AssemParent
import X.AssemStore
import X.ExtraDataHolder
import X.ExtraDataStore
import X.FunctionRunnable
import androidx.lifecycle.Lifecycle
import X.LifecycleEvent
import androidx.lifecycle.LifecycleOwner
import X.LifecycleState
import X.TraceTag

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AssemSupervisor(
        val owner: LifecycleOwner,
        val context: Context,
        var assemFactoryImpl: AssemFactory,
        var assemStoreImpl: AssemStore
) : AssemParent, ExtraDataHolder, AssemObserver {

    companion object {

        /**
         * Steps the assem toward the target one transition at a time, rereading the holder's state
         * before each call, so each step acts on whatever state the previous call left. For
         * example, an assem at RESUMED asked for CREATED is paused and then, if its state is still
         * above CREATED, stopped; one below CREATED is only created and goes no further.
         */
        internal fun moveAssemToState(stateIn: LifecycleState, assem: Assem) {
            when (stateIn) {
                LifecycleState.INITIALIZED -> {}
                LifecycleState.CREATED -> {
                    if (assem.lifecycleHolder.state < LifecycleState.CREATED) {
                        assem.create()
                        return
                    }
                    if (assem.lifecycleHolder.state > LifecycleState.STARTED) {
                        assem.pause()
                    }
                    if (assem.lifecycleHolder.state > LifecycleState.CREATED) {
                        assem.stop()
                    }
                }
                LifecycleState.STARTED -> {
                    if (assem.lifecycleHolder.state < LifecycleState.STARTED) {
                        if (assem.lifecycleHolder.state < LifecycleState.CREATED) {
                            assem.create()
                        }
                        assem.start()
                    } else if (assem.lifecycleHolder.state > LifecycleState.STARTED) {
                        assem.pause()
                    }
                }
                LifecycleState.RESUMED -> {
                    if (assem.lifecycleHolder.state < LifecycleState.RESUMED) {
                        if (assem.lifecycleHolder.state < LifecycleState.CREATED) {
                            assem.create()
                        }
                        if (assem.lifecycleHolder.state < LifecycleState.STARTED) {
                            assem.start()
                        }
                        assem.resume()
                    }
                }
                // Teardown runs in reverse order, and each step is gated on the state reached so
                // far, so an assem that was never created gets no calls.
                LifecycleState.DESTROYED -> {
                    if (assem.lifecycleHolder.state >= LifecycleState.RESUMED) {
                        assem.pause()
                    }
                    if (assem.lifecycleHolder.state >= LifecycleState.STARTED) {
                        assem.stop()
                    }
                    if (assem.lifecycleHolder.state >= LifecycleState.CREATED) {
                        assem.destroy()
                    }
                }
            }
        }
    }

    /**
     * Exposed as a read-only List, but it is the same mutable list that is handed to the default
     * factory and to every dispatched event.
     */
    val items: List<AssemItem> by lazy { mutableListOf<AssemItem>() }

    /**
     * The handler is passed as a lambda, so the main-thread handler is only built if the factory
     * actually asks for it.
     */
    val defaultFactoryImpl: AssemFactory by lazy { AssemFactoryImpl(this, items) { handler } }

    val defaultStoreImpl: AssemStore by lazy { AssemStoreImpl() }

    private val extraDataStore = ExtraDataStore()

    private val lifecycleHolder: Lifecycle by lazy { owner.lifecycle }

    /**
     * Iteration works on a snapshot, so an assem added during a lifecycle loop is not visited by
     * that loop.
     */
    private val assems = CopyOnWriteArrayList<Assem>()

    internal val attributes = ConcurrentHashMap<Any, Any>()

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    var sharedFlag: Boolean = false

    var localFlag: Boolean = false

    internal var rootView: View? = null

    fun getLifecycle(): Lifecycle = owner.lifecycle

    fun getReadyAssems() = assems.filter { it.isReady && it.isEnabled }

    override fun addAssem(assem: Assem) {
        if (owner.lifecycle.currentState <= LifecycleState.DESTROYED) {
            throw IllegalArgumentException("assembler parent is already destroyed!")
        }
        // On the main thread the dispatch task runs before this returns; from any other thread it
        // runs later, when the main looper reaches it.
        postAddAssem(assem)
    }

    override fun putExtras(values: Map<Any, Any>) {
        extraDataStore.putExtras(values)
    }

    fun postAddAssem(assem: Assem) {
        val task: () -> Unit = AssemDispatchTask(assem, this)
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            task.invoke()
        } else {
            handler.post(FunctionRunnable(task))
        }
    }

    /**
     * Returns false, rather than throwing as addAssem does, when the owner is already destroyed;
     * adding the same instance twice throws.
     */
    fun registerAssem(assem: Assem): Boolean {
        if (owner.lifecycle.currentState <= LifecycleState.DESTROYED) {
            return false
        }

        if (assems.contains(assem)) {
            throw IllegalStateException("This assem has already existed: $assem")
        }

        // The Boolean returned by trace is what this method returns.
        return TraceApi.trace(
                desc = assem.hashCode().toString(),
                tag = TraceTag.ASSEM,
                action = {
                    assem.supervisor = this
                    assem.attach(owner)
                    assems.add(assem)

                    if (assem.isEnabled) {
                        // A disabled assem is stored but never marked ready, so getReadyAssems and
                        // every lifecycle event except ON_CREATE skip it.
                        assem.isReady = true
                    }

                    AssemDispatcher.dispatch(items, AssemEventMessage())

                    return@trace true
                }
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent) {
        when (event) {
            // ON_CREATE needs only isEnabled; the later events also require isReady.
            LifecycleEvent.ON_CREATE -> assems.filter { it.isEnabled }.forEach {
                moveAssemToState(LifecycleState.CREATED, it)
            }
            LifecycleEvent.ON_START -> assems.filter { it.isEnabled }.filter { it.isReady }.forEach {
                moveAssemToState(LifecycleState.STARTED, it)
            }
            LifecycleEvent.ON_RESUME -> assems.filter { it.isEnabled }.filter { it.isReady }.forEach {
                moveAssemToState(LifecycleState.RESUMED, it)
            }
            // Pause and stop reuse the same transitions as start and create: ON_PAUSE lowers
            // assems to STARTED and ON_STOP to CREATED.
            LifecycleEvent.ON_PAUSE -> assems.filter { it.isEnabled }.filter { it.isReady }.forEach {
                moveAssemToState(LifecycleState.STARTED, it)
            }
            LifecycleEvent.ON_STOP -> assems.filter { it.isEnabled }.filter { it.isReady }.forEach {
                moveAssemToState(LifecycleState.CREATED, it)
            }
            LifecycleEvent.ON_DESTROY -> destroy()
            else -> {}
        }
    }

    /**
     * Assems are torn down while they are still listed, regardless of the enabled or ready flags.
     * Reading the default factory and store here builds them if they were never used.
     */
    fun destroy() {
        for (assem in assems) {
            moveAssemToState(LifecycleState.DESTROYED, assem)
        }
        defaultFactoryImpl.clear()
        defaultStoreImpl.clear()
        assems.clear()
        attributes.clear()
        owner.lifecycle.removeObserver(this)
        rootView = null
    }

    override fun getExtras(): Map<Any, Any> = extraDataStore.extras
}
