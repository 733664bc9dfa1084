/*
 * Implements the filter service by handing out fragment factories for three filter screens,
 * clearing a host's filter, and wiring view models for photo filtering and for the on-screen
 * filter indicator. Both init methods resolve view models scoped to the host, which must be a
 * Fragment or an ActivityHost. They then attach a filter data stream as a source of a mediator,
 * and only afterwards start loading. initFilterIndicator also selects the initial filter, inserts
 * the indicator view into the host's container, observes the controller's filterData for the
 * host's lifecycle, and registers a follow-up task on the layout host.
 */
package com.ss.android.ugc.aweme.creativetool.filter

import X.ActionWrapper
import X.ActivityHost
import X.ClassFragmentFactory
import X.FilterBoxFragment
import X.FilterEffectObserver
import X.FilterFragment
import X.FilterIndicatorBinder
import X.FilterIndicatorListener
import X.FilterIndicatorTask
import X.FilterIndicatorView
import X.FilterIndicatorViewModel
import X.FilterManager
import X.FilterPageViewModel
import X.FilterSelectionViewModel
import X.FilterService
import X.FragmentProvider
import X.FragmentViewModelLocator
import androidx.lifecycle.LifecycleOwner
import X.ImageFilterFragment
import X.ImageFilterObserver
import X.ImageFilterViewModel
import X.LayoutHost
import X.MediatorData
import X.OnFilterCallback
import X.RiggerLog
import X.ScopeLevel
import X.ViewModelProviders
import androidx.lifecycle.ViewModel

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageFilterInfo

class CreativeFilterImpl : FilterService {
    /**
     * Each provider wraps a class, so a new fragment is built from the class when asked rather
     * than shared.
     */
    override fun provideFilterBoxFragment() : FragmentProvider<out Fragment> = ClassFragmentFactory(FilterBoxFragment::class.java)
    override fun provideFilterFragment() : FragmentProvider<out Fragment> = ClassFragmentFactory(FilterFragment::class.java)
    override fun provideImageFilterFragment() : FragmentProvider<out Fragment> = ClassFragmentFactory(ImageFilterFragment::class.java)
    override fun clearFilter(host: LifecycleOwner) {
        // Clearing means applying a null filter on the controller that FilterManager keeps for
        // this host.
        FilterManager.controllerFor(host).applyFilter(null, false)
    }

    /**
     * A null enabled is treated as false; the page model's filter stream is fed into the image
     * view model's infoData before load starts.
     */
    override fun initImageFilter(host: LifecycleOwner, enabled: Boolean?) {
        val isFragment = host is Fragment
        // level is fixed to Page, so a fragment host resolves through FragmentViewModelLocator; a
        // non-fragment host goes through ViewModelProviders.
        val pageRef: ViewModel = if (isFragment) {
            val fragment = host as Fragment
            val level = ScopeLevel.Page
            RiggerLog.debug("RiggerVM",
                "bind ViewModel to Fragment, tag: " + fragment.LIILII + ", level: " + level + ", alias: "
                    + null + ", vm: " + FilterPageViewModel::class.java.name)
            when (level) {
                ScopeLevel.Shared -> {
                    if (fragment.af_() == null) {
                        throw IllegalStateException("Fragment is not attached to activity")
                    }
                    ViewModelProviders.of(fragment.af_(), null).get(FilterPageViewModel::class.java)
                }
                ScopeLevel.Privacy -> ViewModelProviders.of(fragment, null).get(FilterPageViewModel::class.java)
                ScopeLevel.Page -> FragmentViewModelLocator.getViewModel(fragment, ClassFragmentFactory(FilterPageViewModel::class.java), null)
            }
        } else {
            // Any host that is neither a Fragment nor an ActivityHost fails here with
            // IllegalAccessException before anything is wired.
            if (host !is ActivityHost) {
                throw IllegalAccessException("LifecycleOwner must be Fragment or FragmentActivity")
            }
            ViewModelProviders.of(host, null).get(FilterPageViewModel::class.java)
        }
        val vm = pageRef as FilterPageViewModel
        vm.enabled = enabled ?: false

        // Resolved with the same scope rules as the page model above, so both models share the
        // host's scope.
        val imageRef: ViewModel = if (isFragment) {
            val fragment = host as Fragment
            val level = ScopeLevel.Page
            RiggerLog.debug("RiggerVM",
                "bind ViewModel to Fragment, tag: " + fragment.LIILII + ", level: " + level + ", alias: "
                    + null + ", vm: " + ImageFilterViewModel::class.java.name)
            when (level) {
                ScopeLevel.Shared -> {
                    if (fragment.af_() == null) {
                        throw IllegalStateException("Fragment is not attached to activity")
                    }
                    ViewModelProviders.of(fragment.af_(), null).get(ImageFilterViewModel::class.java)
                }
                ScopeLevel.Privacy -> ViewModelProviders.of(fragment, null).get(ImageFilterViewModel::class.java)
                ScopeLevel.Page -> FragmentViewModelLocator.getViewModel(fragment, ClassFragmentFactory(ImageFilterViewModel::class.java), null)
            }
        } else {
            if (host !is ActivityHost) {
                throw IllegalAccessException("LifecycleOwner must be Fragment or FragmentActivity")
            }
            ViewModelProviders.of(host, null).get(ImageFilterViewModel::class.java)
        }
        val indicatorVM = imageRef as ImageFilterViewModel

        val infoData = indicatorVM.infoData as MediatorData<ImageFilterInfo?>
        try {
            // ImageFilterObserver gets both view models and is registered for the page model's
            // filterData.
            infoData.addSource(vm.filterData, ImageFilterObserver(vm, indicatorVM))
        } catch (e: Throwable) {
            // failures while attaching the source are ignored
        }
        // Runs after the source is attached, even when attaching failed and the error was
        // swallowed.
        vm.load(false, null)
    }

    override fun initFilterIndicator(
        host: LifecycleOwner,
        layoutHost: LayoutHost,
        filterId: String?,
        model: FilterItemModel?,
        callback: OnFilterCallback?,
        enabled: Boolean?
    ) {
        // The same controller drives clearFilter, selection, the indicator listener and the
        // follow-up task for this host.
        val controller = FilterManager.controllerFor(host)
        controller.setIndicatorEnabled(enabled ?: false)
        val isFragment = host is Fragment
        // Resolved with the same Fragment-or-ActivityHost rules as in initImageFilter.
        val indicatorRef: ViewModel = if (isFragment) {
            val fragment = host as Fragment
            val level = ScopeLevel.Page
            RiggerLog.debug("RiggerVM",
                "bind ViewModel to Fragment, tag: " + fragment.LIILII + ", level: " + level + ", alias: "
                    + null + ", vm: " + FilterIndicatorViewModel::class.java.name)
            when (level) {
                ScopeLevel.Shared -> {
                    if (fragment.af_() == null) {
                        throw IllegalStateException("Fragment is not attached to activity")
                    }
                    ViewModelProviders.of(fragment.af_(), null).get(FilterIndicatorViewModel::class.java)
                }
                ScopeLevel.Privacy -> ViewModelProviders.of(fragment, null).get(FilterIndicatorViewModel::class.java)
                ScopeLevel.Page -> FragmentViewModelLocator.getViewModel(fragment, ClassFragmentFactory(FilterIndicatorViewModel::class.java), null)
            }
        } else {
            if (host !is ActivityHost) {
                throw IllegalAccessException("LifecycleOwner must be Fragment or FragmentActivity")
            }
            ViewModelProviders.of(host, null).get(FilterIndicatorViewModel::class.java)
        }
        val vm = indicatorRef as FilterIndicatorViewModel

        val selectionRef: ViewModel = if (isFragment) {
            val fragment = host as Fragment
            val level = ScopeLevel.Page
            RiggerLog.debug("RiggerVM",
                "bind ViewModel to Fragment, tag: " + fragment.LIILII + ", level: " + level + ", alias: "
                    + null + ", vm: " + FilterSelectionViewModel::class.java.name)
            when (level) {
                ScopeLevel.Shared -> {
                    if (fragment.af_() == null) {
                        throw IllegalStateException("Fragment is not attached to activity")
                    }
                    ViewModelProviders.of(fragment.af_(), null).get(FilterSelectionViewModel::class.java)
                }
                ScopeLevel.Privacy -> ViewModelProviders.of(fragment, null).get(FilterSelectionViewModel::class.java)
                ScopeLevel.Page -> FragmentViewModelLocator.getViewModel(fragment, ClassFragmentFactory(FilterSelectionViewModel::class.java), null)
            }
        } else {
            if (host !is ActivityHost) {
                throw IllegalAccessException("LifecycleOwner must be Fragment or FragmentActivity")
            }
            ViewModelProviders.of(host, null).get(FilterSelectionViewModel::class.java)
        }
        val selectionViewModel = selectionRef as FilterSelectionViewModel
        // The mediator is cast with a star type because only addSource is used on it here.
        val selectionData = selectionViewModel.selectionData as MediatorData<*>
        try {
            selectionData.addSource(controller.filterData, FilterEffectObserver(controller, selectionData))
        } catch (e: Throwable) {
            // failures while attaching the source are ignored
        }
        // Without a callback the controller loads its own list; with one, the caller gets a
        // FilterIndicatorBinder over the controller and no load is started here.
        if (callback == null) {
            controller.load(false, null)
        } else {
            callback.onFilter(FilterIndicatorBinder(controller))
        }
        // Selection runs in both branches, with a null filterId or model passed on unchanged.
        controller.select(filterId, model)
        val container = layoutHost.container
        val indicator = FilterIndicatorView(container.context)
        // A full-size vertical column is added to the container with -1, -1 (match parent). The
        // indicator sits in it between two empty zero-height spacers.
        container.addView(
            LinearLayout(container.context).apply {
                orientation = LinearLayout.VERTICAL
                // Leftover height is split 6:10 between the spacers. For example, in a 1600px
                // container with a 200px indicator, the 1400px left over gives 525px above and
                // 875px below.
                addView(View(context), LinearLayout.LayoutParams(0, 0, 6.0f))
                addView(indicator, LinearLayout.LayoutParams(-2, -2))
                addView(View(context), LinearLayout.LayoutParams(0, 0, 10.0f))
            }, -1, -1
        )

        // Bound to the host's lifecycle, so updates reach the indicator only while the host is
        // active.
        controller.filterData.observe(host, FilterIndicatorListener(indicator, controller, host, layoutHost, vm))

        // The task holds the same controller, host, layout host and indicator view model as the
        // listener and is queued on the layout host.
        val task = FilterIndicatorTask(controller, host, layoutHost, vm)
        layoutHost.addAction(ActionWrapper(0, task))
    }

}
