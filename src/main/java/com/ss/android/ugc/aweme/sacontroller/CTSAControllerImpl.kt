/*
 * Pushes lifecycle and visibility changes from a weakly held host activity to its SAFragment
 * children that have not saved state, and answers whether the fragment tagged "CreationTools" is
 * showing. The dispatch methods each fetch the list from getHostFragments and hand every fragment
 * to updateFragmentVisible or SavedStateHelper. updateFragmentVisible records each fragment's last
 * view visibility and user-visible hint in a RiggerFragmentViewModel when hiding, and reads them
 * back when showing. onHostStop sets dispatchStopped, which makes isCreationToolsVisible report
 * false. hostRef must be set before most calls, since they dereference it with !!, and onCleared
 * detaches the observer and callback from the host.
 */
package com.ss.android.ugc.aweme.sacontroller

import X.BaseViewModel
import X.FragmentBinder
import X.FragmentViewModels
import X.HostActivity2
import X.HostFragmentCallback
import X.HostLifecycleCallback
import X.HostLifecycleObserver
import X.Logger2
import X.SAController
import X.SAFragment
import X.SavedStateHelper
import androidx.fragment.app.Fragment
import com.bytedance.android.rigger.viewmodel.RiggerFragmentViewModel
import java.lang.ref.WeakReference

class CTSAControllerImpl : BaseViewModel(), SAController {
    @JvmField
    var hostRef: WeakReference<HostActivity2>? = null

    @JvmField
    var hostVisible: Boolean = false

    @JvmField
    var dispatchStopped: Boolean = false

    @JvmField
    var firstStart: Boolean = true

    /**
     * Removed from the host's lifecycle in onCleared.
     */
    @JvmField
    val lifecycleObserver = HostLifecycleObserver(HostLifecycleCallback(this))

    /**
     * Unregistered from the host's fragment manager in onCleared.
     */
    @JvmField
    val fragmentCallback = HostFragmentCallback(this)

    override fun onInit() {}

    fun dispatchHostOnStart() {
        Logger2.info("SAController, dispatchHostOnStart")
        val ims = this.getHostFragments()
        if (ims != null) {
            ims?.forEach {
                // Visibility is restored before the start is dispatched, so each fragment's view
                // is already shown when it receives the start.
                CTSAControllerImpl.Companion.updateFragmentVisible(it, true, true)
                SavedStateHelper.dispatchStart(it, false)
            }
        }
    }

    fun dispatchHostOnResume() {
        Logger2.info("SAController, dispatchHostOnResume")
        val ims = this.getHostFragments()
        if (ims != null) {
            ims?.forEach {
                SavedStateHelper.dispatchResume(it, false)
            }
        }
    }

    override fun dispatchHostViewVisible() {
        Logger2.info("SAController, dispatchHostViewVisible")
        val ims = this.getHostFragments()
        if (ims != null) {
            ims?.forEach {
                updateFragmentVisible(it, true, true)
            }
        }
    }

    override fun isCreationToolsVisible(): Boolean {
        // Returns false when the host has been collected or has no nav state, and also after
        // onHostStop.
        val host = this.hostRef!!.get()
        val navState = if (host != null) FragmentBinder.findNavState(host) else null
        if (navState == null) {
            return false
        }
        if (this.dispatchStopped) {
            return false
        }
        // The host is read a second time, so it can be collected between the two reads; that case
        // throws instead of returning false.
        val currentHost = this.hostRef!!.get() ?: throw IllegalAccessException("")
        val fragment = FragmentBinder.getFragmentContainer(currentHost).findByTag("CreationTools")
        return fragment != null && fragment.isAdded && fragment.isVisible
    }

    override fun removeCreationToolsFragment() {
        val host = this.hostRef!!.get() ?: return
        val manager = host.supportFragmentManager ?: return
        val fragment = manager.findFragmentByTag("CreationTools") ?: return
        manager.beginTransaction().apply {
            remove(fragment)
            // Allowing state loss lets the removal go through even after the host has saved its
            // state.
            commitAllowingStateLoss()
        }
    }

    override fun onHostStop() {
        this.dispatchStopped = true
    }

    fun getHostFragments(): List<Fragment>? {
        // Null when the host is gone. Fragments that have saved state are left out, so no dispatch
        // reaches them.
        return this.hostRef!!.get()?.supportFragmentManager?.fragments?.filter { it is SAFragment&&!it.isStateSaved }
    }

    override fun onDetach() {}

    override fun onCleared() {
        super.onCleared()
        if (this.hostRef != null) {
            this.hostRef?.get()?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(this.fragmentCallback)
            this.hostRef?.get()?.lifecycle?.removeObserver(this.lifecycleObserver)
        }
    }

    companion object {
        @JvmStatic
        fun updateFragmentVisible(fragment: Fragment, visible: Boolean, changeVisible: Boolean) {
            // Children are handled first with changeVisible false, so their remembered state is
            // saved or cleared but their views are never touched; only the top fragment's view is
            // shown or hidden.
            SavedStateHelper.getChildFragmentManager(fragment)?.fragments?.filter { !it.isStateSaved&&it.activity!=null }?.forEach {
                updateFragmentVisible(it,visible,false)
            }

            when (fragment.activity) {
                null -> {
                }

                else -> {

                    val frgViewModel = FragmentViewModels.of(fragment).get(RiggerFragmentViewModel::class.java, "rigger_frg_state:${fragment.mTag}") as RiggerFragmentViewModel

                    Logger2.log(
                        "SAController, updateFragmentVisible ==============\n\tf: $fragment, visible: $visible, changeVisible: $changeVisible" +
                            "\n\tcurrent===  visible: ${fragment.isVisible}, userVisibleHint:${fragment.mUserVisibleHint}" +
                            "\n\tlast=== visible: ${frgViewModel.lastVisibility}, userVisibleHint:${frgViewModel.states["rigger:fragment.last_user_visible_hint"] as? Boolean}"
                    )
                    if (!visible) {
                        val view = fragment.mView
                        val fragmentVisible = view != null && view.visibility == 0
                        // Only the first hide records the view state. For example, a visible view
                        // hidden twice keeps true, because the second hide, which would see GONE,
                        // skips this write.
                        if (frgViewModel.lastVisibility == null) {
                            frgViewModel.states["rigger:fragment.last_visibility"] = fragmentVisible
                        }
                        val let = frgViewModel.states["rigger:fragment.last_user_visible_hint"]
                        if (let !is Boolean || let == null) {
                            frgViewModel.states["rigger:fragment.last_user_visible_hint"] = fragment.mUserVisibleHint
                        }
                        // 8 is View.GONE.
                        if (changeVisible && (fragment.mView == null || fragment.mView?.visibility != 8)) {
                            fragment.mView?.visibility = 8
                            return
                        }
                        return
                    } else {
                        // A fragment with nothing recorded counts as not visible before, so its
                        // view stays as it is. Both keys are cleared so the next hide records
                        // fresh values.
                        val booleanValue = frgViewModel.lastVisibility ?: false
                        frgViewModel.states.remove("rigger:fragment.last_visibility")
                        frgViewModel.states.remove("rigger:fragment.last_user_visible_hint")
                        // Example: a view that was VISIBLE (0) at the first hide has true stored;
                        // here it is set back to VISIBLE. A view that was already hidden then
                        // stays hidden.
                        if (changeVisible && booleanValue) {
                            val view2 = fragment.mView
                            if (!(view2 != null && view2.visibility == 0)) {
                                fragment.mView?.visibility = 0
                                return
                            }
                            return
                        }
                        return
                    }
                }
            }
        }

        @JvmStatic
        fun isCreationToolsFragment(fragment: Fragment): Boolean {
            return fragment.tag == "CreationTools"
        }
    }
}
