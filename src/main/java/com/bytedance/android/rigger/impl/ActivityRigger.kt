/*
 * Binds a rigger to a FragmentActivity host. Configuring it requires the owner to be an
 * AppCompatActivity and adopts that activity's support fragment manager, resetting the page
 * delegate whenever that manager changes before the base setup runs. Page scopes are run on a
 * delegate built lazily from the activity, and clearing empties that delegate after the base
 * teardown.
 */
package com.bytedance.android.rigger.impl

import X.ActivityDelegateFactory
import X.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import X.PageScope
import X.PageType
import X.Rigger
import X.RiggerConfiguration
import X.RiggerDelegate
import X.RiggerLog

import androidx.fragment.app.Fragment

class ActivityRigger(rd: FragmentActivity) : BaseRigger() {

    @JvmField
    var riggerName: String? = null

    @JvmField
    var rootRigger: Rigger? = null

    override fun getRootRigger(): Rigger? = rootRigger

    /**
     * The delegate is built on first use, so constructing the rigger does no work against the
     * activity.
     */
    private val lazyDelegate: Lazy<RiggerDelegate> = lazy(ActivityDelegateFactory(rd))

    private val pageStack: RiggerDelegate
        get() = lazyDelegate.value

    override fun initConfiguration(owner: LifecycleOwner, configuration: RiggerConfiguration) {
        RiggerLog.i("ActivityRigger", "initTransaction, fragmentInitialized: $fragmentInitialized")
        if (owner !is AppCompatActivity) {
            throw IllegalArgumentException("owner must be AppCompatActivity, current is ${owner.javaClass}")
        }
        // Only a different manager triggers the reset, so calling init again with the same
        // activity keeps the current page state.
        if (fragmentManager != owner.supportFragmentManager) {
            setFragmentManager(owner.supportFragmentManager)
            pageStack.reset()
        }
        super.initConfiguration(owner, configuration)
    }

    //默认rigger类型为page
    private var riggerType: PageType = PageType.Page

    override fun setPageType(type: PageType) {
        this.riggerType = type
    }

    override fun dispatch(action: PageScope.() -> Unit) {
        pageStack.action()
        // Pending work is dispatched right after the action runs, within the same call.
        pageStack.dispatchPending()
    }

    override fun getRiggerName(): String? = riggerName

    override fun asRigger(): Rigger = this

    override fun getHostFragment(): Fragment? = null

    override fun getHost(): LifecycleOwner {
        return pageStack.getHost()
    }

    override fun getPageType(): PageType = riggerType

    override fun onCleared() {
        super.onCleared()
        pageStack.clear()
    }

    override fun onBackPressed(): Boolean {
        RiggerLog.d("Rigger", "ActivityBackPressed intercept")
        return super.onBackPressed()
    }
}
