/*
 * Hosts the inbox as a hybrid web page. It builds the load URL from experiment flags and common
 * parameters, and reports load, visibility and readiness events through the shared event tracker.
 * onAttach creates an InboxPageView and starts loading it at once. setupHybridView then moves that
 * same view into the layout, and inflates a stub and loads it only when attachedEarly is false.
 * onViewCreated shows a not-logged-in layout when there is no account, registering a login
 * listener that onDestroyView removes, and starts observing the view model's inbox data. Show and
 * hide callbacks push a Boolean into the view model and log page_show and page_hide.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment;

import X.ActionHandler;
import X.AbTestManager;
import X.ContextCallbacks;
import X.CommonParams;
import X.EventBus;
import X.AppLogEventLogger;
import X.EventSubscriber;
import X.FeedEvent;
import X.FeedEventDispatcher;
import X.GroupChatBridgeHolder;
import X.GroupGuideManager;
import X.GuideCallback;
import X.GuideHelper;
import X.InboxEventTracker;
import X.InboxPageView;
import X.InboxServiceHolder;
import X.InboxStyleResolver;
import X.IconClickListener;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.LinkClickListener;
import X.LoadListener;
import X.MapUtils;
import X.PageMarker;
import X.PageNames;
import X.PageSaveHelper;
import X.PageState;
import X.PageStateObserver;
import X.PageTracker;
import X.PageType;
import X.PreloadHelper;
import X.PrefCheck;
import X.ProfileReporter;
import X.StatsListener;
import X.StripeClickListener;
import X.TaskExecutor2;
import X.TrackEvent;
import X.UrlBuilder;
import X.ViewCollector;
import X.ViewInflater;
import X.AccountLoginListener;

import Y.ObserverAdapter2;
import Y.ShowInboxTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.bullet.SimpleHybridFragment;
import com.ss.android.ugc.aweme.businessImpl.MainBusinessServiceImpl;
import com.ss.android.ugc.aweme.im.inbox.InboxViewModel;
import com.ss.android.ugc.aweme.im.saas.api.groupchat.IMGroupChatBridge;
import com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService;
import com.ss.android.ugc.aweme.im.service.IMServiceImpl;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;
import com.ss.android.ugc.aweme.push.interaction.PushService;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InboxFragment extends SimpleHybridFragment implements PageStateObserver {
    public String extraValue;
    public LinearLayout notLoginLayout;
    /**
     * Set to true in onAttach right after the inbox view is created and loaded. setupHybridView
     * reads it to choose between reparenting that view and inflating a fresh one from the stub.
     */
    public boolean attachedEarly;
    /**
     * Makes sure inbox_ready is tracked only once per fragment instance, on the first visible
     * page-state change.
     */
    public boolean isFirstLoad = true;
    /**
     * Wall-clock milliseconds stamped just before loadUrl in loadInboxPage. It is overwritten each
     * time loadInboxPage runs.
     */
    public long pageLoadStartTime;

    /**
     * True between onPageShow and onPageHide, false otherwise.
     */
    public boolean isPageShowing;
    /**
     * Read only in onDetach, where true causes guide 2 to be dismissed once.
     */
    public boolean isPrefetchRegistered;
    /**
     * Non-null only while the not-logged-in layout is shown. onDestroyView unregisters and nulls
     * it, so a recreated view never stacks a second listener.
     */
    public AccountLoginListener accountListener;
    public final StatsListener statsListener = new StatsListener(this);
    public final LoadListener loadListener = new LoadListener(this);
    
    public final String PREFETCH_EXP_KEY = "enable_api_prefetch";
    public final String DM_EXP_KEY = "enable_dm";
    public final String ENABLED_VALUE = "1";
    
    public int pendingIndex = -1;
    
    @Override
    public final String getPageName() {
        return PageNames.get(PageType.INBOX);
    }

    /**
     * Lazily created subscriber for the "im_inbox_group" topic. The lazy holder returns the same
     * instance on every access, so the unregister in onDestroy matches the register in onCreate.
     */
    public final Lazy inboxGroupConfig = 
            LazyKt.lazy(new ActionHandler(this, 76));
            
    public final Lazy inboxViewModel = 
            LazyKt.lazy(new ActionHandler(this, 77));
    
    /**
     * The same observer instance is attached to inboxData in onViewCreated and detached in
     * onDestroyView. Both calls must use this single object.
     */
    public final ObserverAdapter2 inboxObserver =
            new ObserverAdapter2(this, 8);

    @Override
    public final void setupHybridView(View view) {
        // Reuse the view created in onAttach, otherwise inflate it from the stub
        if (this.attachedEarly) {
            // Width -1 is MATCH_PARENT. Height 0 with weight 1 makes the inbox fill whatever
            // vertical space remains in the linear container.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
            params.weight = 1.0F;
            // A view can have only one parent, and addView throws IllegalStateException if the
            // view is still attached. This can happen when the fragment view is recreated while
            // the previous container still holds the view.
            if (this.inboxView.getParent() != null) {
                ViewParent parent = this.inboxView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.inboxView);
                }
            }
            ((ViewGroup) view.findViewById(R.id.bn0)).addView(this.inboxView, 0, params);
            // Returns without calling loadInboxPage because onAttach has already started the load
            // for this view.
            return;
        }
        // Fallback when onAttach did not create the view: the stub inflates the InboxPageView in
        // place, and it is stored and loaded here.
        View stubView = ((ViewStub) view.findViewById(R.id.atg)).inflate();
        if (stubView == null) {
            throw null;
        }
        loadInboxPage(this.inboxView = (InboxPageView) stubView);
    }

    public final void loadInboxPage(InboxPageView inboxPageView) {
        getEventTracker().attach(inboxPageView);
        inboxPageView.setStyle(InboxStyleResolver.resolve(inboxPageView.getContext()));
        // LinkedHashMap keeps the insertion order for the query parameters. CommonParams is added
        // last with putAll, so it overrides any earlier key with the same name.
        Map map = new LinkedHashMap();
        map.put("page_create_time", String.valueOf(this.pageCreateTime));
        AbTestManager.getInstance().getClass();
        // Only variant 2 of the inbox_refined_preload experiment turns on API prefetch. With the
        // default of 0, or any other value, the flag is left out.
        if (AbTestManager.getIntValue(31744, "inbox_refined_preload", false, 0) == 2) {
            map.put("enable_api_prefetch", "1");
        }
        ProfileReporter profileReporter = ProfileReporter.INSTANCE;
        // The DM flag is added only when DM is enabled and the profile is not limited. If
        // isDmEnabled is false, isLimited is never called.
        if (profileReporter.isDmEnabled() && !profileReporter.isLimited()) {
            map.put(DM_EXP_KEY, ENABLED_VALUE);
        }
        map.putAll(CommonParams.params);
        String build = UrlBuilder.build(getPageName(), map);
        // Stamped just before loadUrl, so the recorded start excludes the URL building above.
        this.pageLoadStartTime = System.currentTimeMillis();
        InboxEventTracker tracker = getEventTracker();
        // The listener is set on the tracker before loadUrl is called, so stats produced during
        // the load reach statsListener.
        tracker.listener = statsListener;
        inboxPageView.loadUrl(build, null, loadListener, tracker, false);
    }

    public final void tryShowGroupGuide() {
        // The checks short-circuit: requireContext, which throws when the fragment is not
        // attached, runs only after the first two checks pass.
        if (MainBusinessServiceImpl.getInstance().isDarkModeGuideEnabled() && 
                GroupGuideManager.canShow(3) && 
                GuideHelper.shouldShow(requireContext())) {
            GroupGuideManager.show(3, new GuideCallback(this));
        }
    }

    @Override
    public final void onPageStateChanged(boolean isVisible, Map<String, ?> params, 
                                 PageState state) {
        // Hidden transitions do nothing here; the hide bookkeeping happens in onPageHide.
        if (!isVisible) {
            return;
        }

        String source = MapUtils.getString("source", params);
        Object clickTime = params != null ? params.get("click_time") : null;
        // click_time is used only when it is a Long. A missing entry, null params or any other
        // type gives 0; for example, an Integer 5 still yields 0.
        long clickStartTime = clickTime instanceof Long ? 
                ((Long) clickTime).longValue() : 
                0L;

        PageMarker.mark("inbox");

        // The flag is cleared before tracking, so only the first visible change sends inbox_ready,
        // carrying the click time from the params rather than the current time.
        if (this.isFirstLoad) {
            this.isFirstLoad = false;
            InboxEventTracker tracker = getEventTracker();
            Map map = new LinkedHashMap();
            map.put("click_start_time", Long.valueOf(clickStartTime));
            InboxEventTracker.track(tracker, new TrackEvent("inbox_ready", map));
        }

        IMServiceImpl.getInstance().markShown("inbox");
        PreloadHelper.INSTANCE.preload();

        // Calling equals on the literal means a null source gives false instead of throwing.
        boolean isBubbleSource = "bubble".equals(source);
        // ShowInboxTask is handed to the app-log executor instead of running inline in this
        // callback.
        TaskExecutor2.submit(
                new ShowInboxTask(this, isBubbleSource, 2),
                AppLogEventLogger.executor(),
                null);

        // Dispatches LEAVE_FEED on every visible change while PrefCheck is enabled.
        if (PrefCheck.isEnabled()) {
            FeedEventDispatcher.getInstance().dispatch(FeedEvent.LEAVE_FEED);
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Create and load inbox view
        InboxPageView inboxPageView = new InboxPageView(context, null, 6, 0);
        this.inboxView = inboxPageView;
        // Set before loading so that setupHybridView later reuses this view instead of inflating
        // the stub.
        this.attachedEarly = true;
        loadInboxPage(inboxPageView);

        // Set up page callbacks if enabled
        if (MainBusinessServiceImpl.getInstance().isDarkModeGuideEnabled()) {
            ActionHandler onStart = new ActionHandler(this, 78);
            ActionHandler onStop = new ActionHandler(this, 79);

            // These are static slots shared process-wide. onDetach clears them under the same
            // dark-mode-guide check.
            ContextCallbacks.enterCallback = onStart;
            ContextCallbacks.exitCallback = onStop;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register group chat observer
        EventBus.register("im_inbox_group", (EventSubscriber) this.inboxGroupConfig.getValue());

        // Handle inbox service
        IMInboxService.Companion.getClass();
        // The holder can return null, in which case the creation notice is skipped. onDestroy
        // mirrors this with onInboxDestroyed.
        IMInboxService inboxServiceInstance = InboxServiceHolder.INSTANCE.getValue();

        if (inboxServiceInstance != null) {
            inboxServiceInstance.onInboxCreated();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        // Get push notification permission guide experiment status
        boolean isGuideEnabled = PushService.createIPushApibyMonsterPlugin(false).isInPushPermissionGuideExpGroup();

        // Choose layout based on push permission guide status
        int layoutId = isGuideEnabled ? 
                R.layout.yc :
                R.layout.yb;

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return ViewInflater.inflate(inflater, layoutId, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Unregister group chat observer
        EventBus.unregister("im_inbox_group", (EventSubscriber) this.inboxGroupConfig.getValue());

        // Handle inbox service cleanup
        IMInboxService.Companion.getClass();
        IMInboxService inboxServiceInstance = InboxServiceHolder.INSTANCE.getValue();

        if (inboxServiceInstance != null) {
            inboxServiceInstance.onInboxDestroyed();
        }
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Remove account listener
        if (this.accountListener != null) {
            // Undoes the registration made in onViewCreated for logged-out users. The field is
            // nulled so a second call does nothing.
            AccountManager.getInstance()
                    .removeLoginListener(this.accountListener);
            this.accountListener = null;
        }

        // Remove inbox observer
        ((InboxViewModel) this.inboxViewModel.getValue())
                .inboxData.LF(this.inboxObserver);
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Mirrors onAttach: the static callbacks are cleared only when the same flag is set.
        if (MainBusinessServiceImpl.getInstance().isDarkModeGuideEnabled()) {
            // Clear context callbacks
            ContextCallbacks.enterCallback = null;
            ContextCallbacks.exitCallback = null;

            // Clean up group guide
            if (this.isPrefetchRegistered) {
                // The flag is reset before dismissing, so group guide 2 is dismissed at most once
                // per set.
                this.isPrefetchRegistered = false;
                GroupGuideManager.dismiss(2);
            }
        }
    }

    @Override
    public final void onPageFirstShow() {
        super.onPageFirstShow();
        PageTracker.trackPage("inbox");
    }

    @Override
    public final void onPageHide() {
        super.onPageHide();

        this.isPageShowing = false;

        // Update viewmodel state
        InboxViewModel inboxViewModel = (InboxViewModel) this.inboxViewModel.getValue();
        // The view model sees false while the page is hidden; onPageShow pushes true.
        inboxViewModel.pageVisible.LFFFF(Boolean.FALSE);

        // Track page hide
        InboxEventTracker tracker = getEventTracker();
        Map map = new LinkedHashMap();
        // Unlike inbox_ready, show and hide events stamp the current time as click_start_time.
        map.put("click_start_time", Long.valueOf(System.currentTimeMillis()));
        InboxEventTracker.track(tracker, new TrackEvent("page_hide", (Map<String, Object>) map));
    }

    @Override
    public final void onPageShow() {
        super.onPageShow();

        this.isPageShowing = true;

        // Update viewmodel state
        InboxViewModel inboxViewModel = (InboxViewModel) this.inboxViewModel.getValue();
        inboxViewModel.pageVisible.LFFFF(Boolean.TRUE);

        // Show group guide if needed
        tryShowGroupGuide();

        // Track page show
        InboxEventTracker tracker = getEventTracker();
        Map map = new LinkedHashMap();
        map.put("click_start_time", Long.valueOf(System.currentTimeMillis()));
        InboxEventTracker.track(tracker, new TrackEvent("page_show", (Map<String, Object>) map));

        // Handle original url
        String originUrl = null;
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                Bundle bundleExtra = intent.getExtras();
                if (bundleExtra != null) {
                    originUrl = bundleExtra.getString("original_url");
                    // original_url comes from the activity's launch extras. It is removed right
                    // away, so later onPageShow calls do not open it again. The removal happens
                    // even when DM is disabled and the URL is not opened.
                    if (originUrl != null) {
                        Activity activityLocal = getActivity();
                        if (activityLocal != null) {
                            Intent activityIntent = activityLocal.getIntent();
                            if (activityIntent != null) {
                                activityIntent.removeExtra("original_url");
                            }
                        }

                        // Process original url if DM enabled
                        if (ProfileReporter.INSTANCE.isDmEnabled()) {
                            IMGroupChatBridge.Companion.getClass();
                            IMGroupChatBridge groupChatBridgeInstance = GroupChatBridgeHolder.INSTANCE.getValue();
                            if (groupChatBridgeInstance != null) {
                                Activity requireActivity = requireActivity();
                                // The URL is opened through the group chat bridge only when DM is
                                // enabled and the bridge is available.
                                groupChatBridgeInstance.openUrl(requireActivity, originUrl);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PageSaveHelper.save("inbox");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IAccountService accountService = AccountManager.getInstance();

        // Check login state
        if (!accountService.isLogin()) {
            // Show not logged in state
            View notLoginView = ((ViewStub) view.findViewById(R.id.by6)).inflate();
            if (notLoginView == null) {
                throw null;
            }
            this.notLoginLayout = (LinearLayout) notLoginView;
            ViewCollector.bindState(1, view);
            this.inboxView.setVisibility(View.GONE);

            // Initialize not logged in layout
            LinearLayout notLoginLayout = this.notLoginLayout;
            if (notLoginLayout == null) {
                throw null;
            }

            // Setup click handlers
            ArrayList stripeViews = new ArrayList();
            // Every view collected under "icon_stripe" shares the single IconClickListener
            // instance.
            ViewCollector.collectChildren(notLoginLayout, "icon_stripe", (ArrayList<View>) stripeViews);
            IconClickListener iconClickListener = IconClickListener.INSTANCE;
            Iterator it = stripeViews.iterator();
            while (it.hasNext()) {
                ((View) it.next()).setOnClickListener(iconClickListener);
            }

            // Setup login button
            View loginButton = notLoginLayout.findViewById(R.id.by_);
            if (loginButton != null) {
                loginButton.setOnClickListener(StripeClickListener.INSTANCE);
            }

            // Setup register button
            View registerButton = notLoginLayout.findViewById(R.id.by5);
            if (registerButton != null) {
                registerButton.setOnClickListener(LinkClickListener.INSTANCE);
            }

            // Add login listener
            InboxPageView inboxView = this.inboxView;
            LinearLayout notLoginLayout2 = this.notLoginLayout;
            ActionHandler lifecycleListener = new ActionHandler(this, 80);

            // The listener receives both the inbox view and the not-logged-in layout. It is kept
            // in a field so onDestroyView can remove it.
            this.accountListener = new AccountLoginListener(inboxView, notLoginLayout2, this, lifecycleListener);
            accountService.addLoginListener(this.accountListener);
        }
        
        // Show the page container
        this.containerView.setVisibility(View.VISIBLE);
        
        // Observe inbox data
        InboxViewModel inboxViewModel = (InboxViewModel) this.inboxViewModel.getValue();
        // Observation is bound to this fragment with the shared inboxObserver. onDestroyView
        // detaches that same observer.
        inboxViewModel.inboxData.LCC(this, this.inboxObserver);
    }

}
