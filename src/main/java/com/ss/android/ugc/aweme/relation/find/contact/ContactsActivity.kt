/*
 * Shows the contacts list page. onCreate inflates the layout, wires the recycler view, the empty,
 * loading and state views and the banner, observes two LiveData streams from the page view model,
 * and starts the first load on a background executor. Later reloads go through refreshData.
 * updateBannerVisibility takes the list state and shows or hides the banner. attachBaseContext and
 * onConfigurationChanged set up SplitCompat unless the home service reports the activity as
 * attached to home. The RelationEventBus registration made in onCreate is undone in onDestroy,
 * which also empties the shared RelationCache.
 */
package com.ss.android.ugc.aweme.relation.find.contact

import common.ActivityEventListener
import common.ActivityLazyInit
import X.ActivityResultHelper
import common.BackgroundTask
import common.ContactsBannerController
import common.ContextHelper
import X.DebugFlags
import common.FeatureSwitches
import common.LazyProvider
import common.ListTracker
import common.PageStateView
import common.RelationCache
import common.RelationCellFactory
import common.RelationEventBus
import common.RelationListActivity
import X.SavedStateHelper
import common.TaskExecutors
import lambdas.ActivityObserver
import lambdas.ContactsLoadCallable
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.lego.Lego
import com.tiktok.lite.go.R

class ContactsActivity : RelationListActivity() {

    val viewModel: Lazy<ContactsPageViewModel> = LazyProvider.create(ActivityLazyInit(this,243))
    val bannerViewModel: Lazy<ContactsBannerController> = LazyProvider.create(ActivityLazyInit(this,242))

    var autoJump = false

    override fun refreshData() {
        // Reloads with the arguments false, true, 1. The first load in onCreate instead goes
        // through ContactsLoadCallable with true, 0.
        ContactsPageViewModel.load(viewModel.getValue(), false, true, 1)
    }

    override fun updateBannerVisibility(
        loadedAll: Boolean,
        isLoading: Boolean,
        loadingError: Boolean
    ) {
        super.updateBannerVisibility(loadedAll, isLoading, loadingError)
        val banner = bannerViewModel.getValue()
        // With loadedAll=false, isLoading=false and loadingError=false this is true. Setting
        // loadedAll=true alone makes it false and hides the banner.
        val showBanner = !loadedAll && !isLoading && !loadingError
        // the banner only shows when the page is idle and the banner is enabled and loaded
        banner.bannerView.visibility =
            if (!showBanner || !banner.enabled || !banner.loaded) View.INVISIBLE else View.VISIBLE
    }

    override fun getPageKey(): String {
        return "contact"
    }

    //<editor-fold desc="Splitcompat">
    override fun attachBaseContext(newBase: Context?) {
        var context = newBase;
        // A home-attached activity keeps the unwrapped context and skips SplitCompat and the
        // delayed commit. Any exception from this check is swallowed, and execution falls through
        // to the wrapping path.
        try {
            if (HomePageServiceImpl.getInstance()
                    .isAttachedToHome(this)
            ) {
                super.attachBaseContext(context)
                return
            }
        } catch (e: Throwable) {
        }
        // This path needs a non-null newBase, because a null throws from the !! operator.
        context = ContextHelper.wrap(context!!)
        super.attachBaseContext(context)
        // With the switch on, installActivity failures are ignored. With it off, install runs
        // unguarded and its exceptions leave attachBaseContext.
        if (FeatureSwitches.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(context)
            } catch (e: Throwable) {
            }
        } else {
            SplitCompat.install(context)
        }
        // Runs only on the wrapping path, after SplitCompat.
        Lego.DelayTransaction.INSTANCE.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 19 is forwarded, and only its result code. Every result still reaches
        // the superclass.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Makes the same SplitCompat choice as attachBaseContext, applied before the superclass
        // handles the new configuration. ContextHelper.applyConfig then runs afterwards, as it
        // does at the end of onCreate.
        if (FeatureSwitches.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (e: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        super.onConfigurationChanged(newConfig)
        ContextHelper.applyConfig(this)
    }
    //</editor-fold>

    override fun onCreate(savedInstanceState: Bundle?) {
        // The debug-only restore sees the bundle before super.onCreate does.
        if (DebugFlags.isEnabled()) SavedStateHelper.restore(savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p2)

        // A missing extra gives null, which compares false, so only the exact string "1" enables
        // it.
        autoJump = intent.getStringExtra("auto_jump") == "1"
        setupNavBar(findViewById(R.id.c42), getText(R.string.cik).toString())
        recyclerView = findViewById(R.id.bh8)
        recyclerView.setCellFactory(RelationCellFactory())
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
        ListTracker.forPage(getPageKey()).attach(recyclerView)
        emptyView = findViewById(R.id.bxs)
        loadingView = findViewById(R.id.cvf)
        stateView = findViewById(R.id.bn5)
        bannerViewModel.getValue().setup()
        viewModel.getValue().mutableResult.observe(this, ActivityObserver(this, 101))
        viewModel.getValue().result.observe(this, ActivityObserver(this, 102))
        val pageViewModel = viewModel.getValue()
        // The first load runs on the background executor rather than the main thread.
        BackgroundTask.call(ContactsLoadCallable(pageViewModel, true, 0), TaskExecutors.background(), null)
        RelationEventBus.instance.register(eventListener)
        ContextHelper.applyConfig(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RelationEventBus.instance.unregister(eventListener)
        // FacebookFriendsActivity clears the same RelationCache.entries, so closing either page
        // empties it for both.
        RelationCache.entries.clear()
    }

    var stateView: PageStateView? = null

    /**
     * Built during construction, so the same instance exists when onCreate registers it and when
     * onDestroy unregisters it.
     */
    val eventListener = ActivityEventListener(this,47)

    override fun onStop() {
        super.onStop()
        // A pre-draw pass is forced on the decor view only when EnterTransitionCrashOptimizer
        // holds a context, and any exception from it is dropped.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }
}
