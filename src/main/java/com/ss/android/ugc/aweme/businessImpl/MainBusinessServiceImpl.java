/*
 * Shows a dark-mode introduction panel and a follow-up timed panel. showInFragment and
 * showInActivity both lead into showPanel. showPanel checks DarkModeHelper.canShow and builds a
 * non-cancelable intro panel with primary and secondary actions. It then registers a lifecycle
 * callback on the given FragmentManager, adds the panel in a transaction and logs a show event.
 * showDarkModeGuide takes the same arguments that the primary action's DarkModeNotNowClick
 * receives. It logs a not_now click, stores has_shown_dark_mode_guide, then builds and shows a
 * five-second panel. getInstance prefers a registered service and otherwise lazily creates one
 * shared instance.
 */
package com.ss.android.ugc.aweme.businessImpl;

import X.ActionRef;
import X.ChildFragmentTransaction;
import X.ContextColorResolver;
import X.DarkModeGuideCallback;
import X.DarkModeHelper;
import X.DarkModeConfig;
import X.DarkModeNotNowClick;
import X.DarkModeLearnMoreClick;
import X.DarkModeToastListener;
import X.DensityUtils;
import X.DimenResolver;
import X.AppLogEventLogger;
import X.IntroPanelData;
import X.MapFactory;
import X.PanelAction;
import X.PanelBuilder;
import X.PanelHandle;
import X.PanelPosition;
import X.ServiceRegistry;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.tux.sheet.intro.TuxPanel;
import com.ss.android.ugc.aweme.business.api.IMainBusinessService;
import com.tiktok.lite.go.R;

import java.lang.ref.WeakReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainBusinessServiceImpl implements IMainBusinessService {
    /**
     * Returns the registry's service when one is registered. Otherwise it creates an instance
     * under a lock on the interface class and checks the field again inside the lock, so a thread
     * that waited does not create a second one.
     */
    public static IMainBusinessService getInstance() {
        Object objL = ServiceRegistry.getService(IMainBusinessService.class, false);
        if (objL != null) {
            return (IMainBusinessService) objL;
        }
        if (ServiceRegistry.mainBusinessService == null) {
            synchronized (IMainBusinessService.class) {
                if (ServiceRegistry.mainBusinessService == null) {
                    ServiceRegistry.mainBusinessService = new MainBusinessServiceImpl();
                }
            }
        }
        return ServiceRegistry.mainBusinessService;
    }

    /**
     * The not_now event and the stored flag are written before any context check, so both happen
     * even when no fragment or activity is available and nothing is shown. When a fragment is
     * given, it supplies both the context and the builder ahead of the activity.
     */
    public static final void showDarkModeGuide(String str, MainBusinessServiceImpl mainBusinessServiceImpl, Fragment fragment, Activity activity, Function0<Unit> function0) {
        AppLogEventLogger.logEvent("darkmode_pop_up", MapFactory.mapOf(new Pair<>("enter_from", str), new Pair<>("action_type", "click"), new Pair<>("result", "not_now")));
        DarkModeHelper.getStore().storeBoolean("has_shown_dark_mode_guide", true);
        Context context = fragment != null ? fragment.requireContext() : null;
        if (context == null) {
            context = activity;
            if (context == null) {
                return;
            }
        }
        PanelBuilder panelBuilder = fragment != null ? new PanelBuilder(fragment) : activity != null ? new PanelBuilder(activity) : null;
        if (panelBuilder == null) {
            return;
        }
        panelBuilder.setTitle(context.getString(R.string.b5e));
        panelBuilder.setStyle(R.style.nf);
        // 5000 ms is a five-second display. The anchor offset is 57 dp converted to pixels by
        // DensityUtils.
        panelBuilder.setDuration(5000L);
        panelBuilder.config.priority = 3;
        panelBuilder.config.config.weakListener = new WeakReference<>(new ActionRef(function0, 357));
        DarkModeToastListener darkModeToastListener = new DarkModeToastListener(context, panelBuilder, str, 0);
        panelBuilder.config.listener = darkModeToastListener;
        panelBuilder.setAnchor(DensityUtils.toPx(DimenResolver.dp(57)));
        panelBuilder.show();
        // The show event is logged only after show() returns, and only on the path where a builder
        // existed.
        AppLogEventLogger.logEvent("darkmode_toast", MapFactory.mapOf(new Pair<>("enter_from", str), new Pair<>("action_type", "show")));
    }

    @Override
    public final PanelHandle showInFragment(Fragment fragment, String str, Function0 function0) {
        // Returns null without showing anything when the fragment is detached or has no context.
        // Past this check, requireContext and getChildFragmentManager can be called without
        // throwing for a detached fragment.
        if (!fragment.isAdded() || fragment.getContext() == null) {
            return null;
        }
        return showPanel(fragment.requireContext(), fragment.getChildFragmentManager(), fragment, null, str, function0);
    }

    @Override
    public final PanelHandle showInActivity(FragmentActivity hostActivity2, Function0 function0) {
        // The activity path always passes "search" as enter_from and no fragment, so
        // showDarkModeGuide later falls back to the activity.
        return showPanel(hostActivity2, hostActivity2.getSupportFragmentManager(), null, hostActivity2, "search", function0);
    }

    @Override
    public final boolean isDarkModeGuideEnabled() {
        // The config value is cast to Boolean and unboxed, so a null flag value would throw
        // NullPointerException.
        return (Boolean) DarkModeConfig.flag.getValue();
    }

    public final PanelHandle showPanel(Context context, FragmentManager fragmentManager, Fragment fragment, Activity activity, String str, Function0 function0) {
        // Callers get a null handle when canShow rejects this context, and no event is logged.
        if (!DarkModeHelper.canShow(context)) {
            return null;
        }
        IntroPanelData introPanelData = new IntroPanelData();
        introPanelData.icon = ContextColorResolver.getDrawable(context, R.drawable.wa);
        introPanelData.type = 2;
        introPanelData.title = context.getString(R.string.b5c);
        introPanelData.description = context.getString(R.string.b5b);
        String primaryText = context.getString(R.string.b5_);
        DarkModeNotNowClick notNowClick = new DarkModeNotNowClick(str, this, fragment, activity, function0);
        PanelAction primaryAction = new PanelAction();
        primaryAction.setText(primaryText);
        primaryAction.clickListener = notNowClick;
        introPanelData.primaryAction = primaryAction;
        String secondaryText = context.getString(R.string.b5a);
        DarkModeLearnMoreClick learnMoreClick = new DarkModeLearnMoreClick(str, function0);
        PanelAction secondaryAction = new PanelAction();
        secondaryAction.setText(secondaryText);
        secondaryAction.clickListener = learnMoreClick;
        introPanelData.secondaryAction = secondaryAction;
        // Cancel, outside-tap dismissal, the drag handle and touchability are switched off below,
        // while dragging stays enabled.
        introPanelData.cancelable = false;
        TuxPanel tuxPanel = introPanelData.build().panel;
        tuxPanel.isDraggable = true;
        tuxPanel.dismissOnOutsideTap = false;
        tuxPanel.hasHandle = false;
        tuxPanel.isTouchable = false;
        tuxPanel.positionPolicy = PanelPosition.DEFAULT;
        // Any exception from registration, the transaction or logging is swallowed. A handle to
        // the panel is still returned even if it was never added.
        try {
            // The callback is registered before the add so it is in place for the panel's own
            // lifecycle events. Passing false limits it to fragments this manager holds directly.
            fragmentManager.registerFragmentLifecycleCallbacks(new DarkModeGuideCallback(context, tuxPanel, str, this, fragment, activity, function0), false);
            ChildFragmentTransaction fragmentTransactionBeginTransaction = fragmentManager.beginTransaction();
            ChildFragmentTransaction.androidx_fragment_app_FragmentTransaction_com_bytedance_router_monitor_page_PageLancet_add(fragmentTransactionBeginTransaction, tuxPanel, "dark_mode_guide_test");
            // Commits even after the host's state is saved instead of throwing, at the cost of the
            // add possibly being lost on restore.
            fragmentTransactionBeginTransaction.commitAllowingStateLoss();
            AppLogEventLogger.logEvent("darkmode_pop_up", MapFactory.mapOf(new Pair<>("enter_from", str), new Pair<>("action_type", "show")));
        } catch (Exception unused) {
        }
        return new PanelHandle(tuxPanel);
    }
}
