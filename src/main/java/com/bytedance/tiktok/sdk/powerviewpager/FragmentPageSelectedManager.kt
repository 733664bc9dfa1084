/*
 * Tracks which registered fragment is currently selected by watching fragment lifecycles. A
 * resumed fragment becomes the selection only if it is added and is a PageFragment; a destroyed
 * fragment is removed from the weak map and from the selection. registerFragment must be called
 * for each fragment so that its events reach this observer.
 */
package com.bytedance.tiktok.sdk.powerviewpager

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.LifecycleOwner
import com.bytedance.common.base.PageFragment
import com.bytedance.common.base.SelectionListener
import com.bytedance.tiktok.sdk.powerviewpager.item.PowerViewPagerFragmentItem
import java.lang.ref.WeakReference
import java.util.HashMap

class FragmentPageSelectedManager(val listener: SelectionListener) : LifecycleEventObserver {
    var selectedFragment: Fragment? = null
    /**
     * Values are weak references, so an entry does not keep its fragment alive; entries are
     * removed on ON_DESTROY.
     */
    val fragmentRefs: HashMap<PowerViewPagerFragmentItem<out Any?>?, WeakReference<out Fragment?>?> = HashMap<PowerViewPagerFragmentItem<out Any?>?, WeakReference<out Fragment?>?>()

    fun registerFragment(item: PowerViewPagerFragmentItem<*>?, fragment: Fragment) {
        fragment.getLifecycle().addObserver(this)
        fragmentRefs[item] = WeakReference(fragment)
    }

    override fun onStateChanged(owner: LifecycleOwner, event: LifecycleEvent) {
        if (event === LifecycleEvent.ON_RESUME) {
            selectFragment(owner as? Fragment)
        }
        if (event === LifecycleEvent.ON_DESTROY) {
            // Keys are copied into a list first so entries can be removed during the loop without
            // a concurrent modification error.
            for (key in fragmentRefs.keys.toList()) {
                val reference = fragmentRefs[key]
                if (reference?.get() === owner) {
                    fragmentRefs.remove(key)
                }
            }
            if (owner === selectedFragment) selectedFragment = null
        }
    }

    fun selectFragment(fragment: Fragment?) {
        // Reselecting the current fragment does nothing; a resumed fragment that is not added or
        // is not a PageFragment clears the selection.
        if (fragment == null || fragment == selectedFragment) return
        if (fragment.isAdded && fragment is PageFragment) {
            selectedFragment = fragment
        } else {
            selectedFragment = null
        }
    }
}
