/*
 * Shows the Facebook friends list page without a banner or state view. onCreate inflates the
 * layout, wires the recycler view with RelationCellFactory, observes two LiveData streams from
 * FacebookFriendsViewModel, and starts the first load through FacebookFriendsLoadCallable on a
 * background executor. refreshData reloads later with different arguments. attachBaseContext and
 * onConfigurationChanged install SplitCompat unless the activity is reported as attached to home.
 * onDestroy empties the RelationCache that the contacts page also uses.
 */
package com.ss.android.ugc.aweme.relation.find.facbook

import common.ActivityEventListener
import common.ActivityLazyInit
import X.ActivityResultHelper
import common.BackgroundTask
import common.ContextHelper
import X.DebugFlags
import common.FeatureSwitches
import common.LazyProvider
import common.ListTracker
import common.RelationCache
import common.RelationCellFactory
import common.RelationEventBus
import common.RelationListActivity
import X.SavedStateHelper
import common.TaskExecutors
import lambdas.ActivityObserver
import lambdas.FacebookFriendsLoadCallable
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.lego.Lego
import com.tiktok.lite.go.R

class FacebookFriendsActivity : RelationListActivity() {

    val viewModel: Lazy<FacebookFriendsViewModel> = LazyProvider.create(ActivityLazyInit(this,245))
    val auxiliaryLazy: Lazy<*> = LazyProvider.create(ActivityLazyInit(this,244))

    var autoJump = false

    override fun refreshData() {
        // Reloads with false, true, 1, while the first load in onCreate passes true, 0.
        FacebookFriendsViewModel.load(viewModel.getValue(), false, true, 1)
    }

    override fun getPageKey(): String {
        return "facebook_friends"
    }

    //<editor-fold desc="Splitcompat">
    override fun attachBaseContext(newBase: Context?) {
        var context = newBase;
        // When the activity is attached to home, it keeps the raw context and skips wrapping,
        // SplitCompat and the delayed commit. A throw from the check is ignored and leads to the
        // wrapping path.
        try {
            if (HomePageServiceImpl.getInstance()
                    .isAttachedToHome(this)
            ) {
                super.attachBaseContext(context)
                return
            }
        } catch (e: Throwable) {
        }
        // newBase must be non-null here, or the !! operator throws.
        context = ContextHelper.wrap(context!!)
        super.attachBaseContext(context)
        // installActivity errors are swallowed under the switch, but install without the switch
        // can throw out of attachBaseContext.
        if (FeatureSwitches.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(context)
            } catch (e: Throwable) {
            }
        } else {
            SplitCompat.install(context)
        }
        Lego.DelayTransaction.INSTANCE.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 19 passes only its result code to ActivityResultHelper. All results still
        // go on to the superclass.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // SplitCompat is set up again before the superclass applies the new configuration, and
        // ContextHelper.applyConfig runs after it.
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
        // Runs before super.onCreate, and only when the debug flag is on.
        if (DebugFlags.isEnabled()) SavedStateHelper.restore(savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p3)

        // True only for the exact extra value "1". A missing extra yields null and so false.
        autoJump = intent.getStringExtra("auto_jump") == "1"
        setupNavBar(findViewById(R.id.c42), getText(R.string.cim).toString())
        recyclerView = findViewById(R.id.bh8)
        recyclerView.setCellFactory(RelationCellFactory())
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
        // Tracking is keyed by getPageKey, so this list is grouped under facebook_friends.
        ListTracker.forPage(getPageKey()).attach(recyclerView)
        emptyView = findViewById(R.id.bxs)
        loadingView = findViewById(R.id.cvf)
        viewModel.getValue().mutableResult.observe(this, ActivityObserver(this, 103))
        viewModel.getValue().result.observe(this, ActivityObserver(this, 104))
        val friendsViewModel = viewModel.getValue()
        // The initial load is dispatched to the background executor so onCreate does not wait for
        // it.
        BackgroundTask.call(FacebookFriendsLoadCallable(friendsViewModel, true, 0), TaskExecutors.background(), null)
        RelationEventBus.instance.register(eventListener)
        ContextHelper.applyConfig(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cache shared with the contacts page.
        RelationCache.entries.clear()
    }

    /**
     * The listener is created at construction, before onCreate registers it.
     */
    val eventListener = ActivityEventListener(this,48)

    override fun onStop() {
        super.onStop()
        // Forces a pre-draw dispatch only while EnterTransitionCrashOptimizer holds a context,
        // ignoring any throw.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }
}
