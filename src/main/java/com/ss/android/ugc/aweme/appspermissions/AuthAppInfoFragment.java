/*
 * Shows the detail page for one authorized app inside AuthManagementActivity. It shares the
 * AuthListViewModel looked up through the host activity, observes its selectedAuth value and wires
 * click listeners on the back icon and action button. Views are found by id on first use and
 * cached in fields, which onDestroyView clears so the next view hierarchy is looked up afresh. A
 * static helper logs the outcome of the remove-app popup.
 */
package com.ss.android.ugc.aweme.appspermissions;

import X.ActionButton;
import X.AuthContentView;
import X.AuthLoadingView;
import X.BackgroundExecutor;
import X.DialogKeyHandler;
import X.ChainedEventParams;
import X.HostActivity2;
import X.InputViewUtils;
import kotlin.LazyKt;
import X.ThemeAttrResolver;
import X.ViewInflater;
import X.ViewModelLookup;
import X._9u3;

import Y.ClickListener;
import Y.ObserverListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.tux.icon.TuxIconView;
import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.appspermissions.viewmodel.AuthListViewModel;
import com.ss.android.ugc.aweme.base.BaseFragment;
import com.tiktok.lite.go.R;

public final class AuthAppInfoFragment extends BaseFragment {
    /**
     * Process-wide values shared by all instances; the three below start as empty strings, while
     * pendingExtra starts as null.
     */
    public static String pendingExtra;
    public static String pendingAppId;
    public static String pendingAppName;
    public static String pendingAction;
    public AuthLoadingView loadingView;
    public TuxIconView backIcon;
    public ActionButton actionButton;
    public TuxTextView titleView;
    public TuxTextView subtitleView;
    public TuxTextView descriptionView;
    public AuthContentView contentView;
    public TuxTextView permissionView;
    public TuxTextView footerView;
    public LinearLayout container;
    public AuthListViewModel viewModel;
    public final _9u3 lazyLoader;

    static {
        pendingAppId = "";
        pendingAppName = "";
        pendingAction = "";
    }

    public AuthAppInfoFragment() {
        super();
        this.lazyLoader = LazyKt.lazy(new DialogKeyHandler(((Object)this), 148));
    }

    /**
     * Logs nothing when appId is null, though appId itself is not added to the event. Example:
     * ("a", null, true) logs action "remove" and item "".
     */
    public static void reportRemoveClick(String appId, String item, boolean removed) {
        if(appId == null) {
            return;
        }

        ChainedEventParams params = new ChainedEventParams();
        params.append("action", (removed ? "remove" : "cancel"));
        if(item == null) {
            item = "";
        }

        params.append("item", item);
        BackgroundExecutor.logEvent("fp_parent_click_remove_app_service_popup", params.map);
    }

    /**
     * Returns null while no view exists; the null is not treated as a cached result, so a later
     * call after onCreateView retries the lookup.
     */
    public final TuxTextView getFooterView() {
        if(this.footerView == null) {
            View root = this.mView;
            this.footerView = root == null ? null : ((TuxTextView)root.findViewById(R.id.an6));
        }

        return this.footerView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HostActivity2 activity = this.getActivity();
        if(activity != null) {
            // With no host activity, viewModel stays null, yet onViewCreated needs it when it
            // registers the observer.
            this.viewModel = ViewModelLookup.of(activity, null).get(AuthListViewModel.class);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View root = ViewInflater.inflate(inflater, R.layout.a9b, parent, false);
        // The spacer is made as tall as the status bar, pushing content below it, because the
        // activity turns off fitsSystemWindows.
        View spacer = root.findViewById(R.id.cvb);
        if(spacer != null) {
            ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
            if(layoutParams != null) {
                layoutParams.height = InputViewUtils.getStatusBarHeight(this.getActivity());
            }
        }

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views makes getFooterView and onViewCreated look them up again in a
        // recreated view instead of holding the old one.
        this.loadingView = null;
        this.backIcon = null;
        this.actionButton = null;
        this.titleView = null;
        this.subtitleView = null;
        this.descriptionView = null;
        this.contentView = null;
        this.permissionView = null;
        this.footerView = null;
        this.container = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = this.getContext();
        if(context != null) {
            // The background colour comes from a theme attribute and is left unchanged when there
            // is no context or the attribute resolves to nothing.
            Integer color = ThemeAttrResolver.resolveColor(context, R.attr.bd);
            if(color != null) {
                View root = this.mView;
                if(root != null) {
                    root.setBackgroundColor(color.intValue());
                }
            }
        }

        // mView is already set here, since onViewCreated runs after onCreateView returns, so the
        // lookup succeeds when the layout contains the id.
        if(this.backIcon == null) {
            View root = this.mView;
            this.backIcon = root == null ? null : ((TuxIconView)root.findViewById(R.id.aoa));
        }

        this.backIcon.setOnClickListener(new ClickListener(this, 86));
        if(this.actionButton == null) {
            View root = this.mView;
            this.actionButton = root == null ? null : ((ActionButton)root.findViewById(R.id.asc));
        }

        this.actionButton.setOnClickListener(new ClickListener(this, 87));
        // When called from the list, AuthManagementActivity.onAuthSelected writes the chosen app
        // into selectedAuth before showing this fragment; this observer reacts to that value.
        this.viewModel.selectedAuth.observe(this, new ObserverListener(this, 6));
    }
}
