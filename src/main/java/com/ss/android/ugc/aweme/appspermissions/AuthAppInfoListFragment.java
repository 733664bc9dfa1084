/*
 * Lists the apps a user has authorized, inside AuthManagementActivity. Every onResume shows a
 * loading view, hides the title and list, and asks AuthRepository for the list on a background
 * thread using the secUid and source stored in the shared AuthListViewModel; the result goes back
 * to the view model on the main executor. onViewCreated sets up the nav bar, background and a
 * rounded scroll container, then observes authList. Cached view fields are found by id on first
 * use and cleared in onDestroyView.
 */
package com.ss.android.ugc.aweme.appspermissions;

import X.AuthListener;
import X.AuthLoadingView;
import X.AuthRepository;
import X.DialogKeyHandler;
import X.DimenResolver;
import X.HostActivity2;
import X.InputViewUtils;
import kotlin.LazyKt;
import X.NavAction;
import X.NavActionBuilder;
import X.NavActionList;
import X.NavBar;
import X.NavTitleConfig;
import X.ResultCallback2;
import X.RoundedBackgroundConfig;
import X.TaskExecutor2;
import X.ThemeAttrResolver;
import X.ViewInflater;
import X.ViewModelCallback;
import X.ViewModelLookup;
import X._9u3;

import Y.CallableTask;
import Y.ObserverListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.appspermissions.viewmodel.AuthListViewModel;
import com.ss.android.ugc.aweme.base.BaseFragment;
import com.tiktok.lite.go.R;

public final class AuthAppInfoListFragment extends BaseFragment {
    public static final int NO_FLAG = 0;
    public AuthLoadingView loadingView;
    public NavBar navBar;
    public ScrollView scrollView;
    public TuxTextView titleView;
    public LinearLayout container;
    public AuthListViewModel viewModel;
    /**
     * Set to the hosting AuthManagementActivity, whose onAuthSelected handles a chosen app.
     */
    public AuthListener callback;
    /**
     * Built from DialogKeyHandler in the constructor; its value is used in onResume as the loading
     * view.
     */
    public final _9u3 lazyLoadingView;

    public AuthAppInfoListFragment() {
        super();
        this.lazyLoadingView = LazyKt.lazy(new DialogKeyHandler(((Object)this), 149));
    }

    /**
     * Like the other getters, returns null before the view exists or after it is destroyed, and
     * then retries on the next call.
     */
    public final LinearLayout getListContainer() {
        if(this.container == null) {
            View root = this.mView;
            this.container = root == null ? null : ((LinearLayout)root.findViewById(R.id.amg));
        }

        return this.container;
    }

    public final TuxTextView getTitleView() {
        if(this.titleView == null) {
            View root = this.mView;
            this.titleView = root == null ? null : ((TuxTextView)root.findViewById(R.id.aml));
        }

        return this.titleView;
    }

    public final AuthLoadingView getLoadingView() {
        if(this.loadingView == null) {
            View root = this.mView;
            this.loadingView = root == null ? null : ((AuthLoadingView)root.findViewById(R.id.cvf));
        }

        return this.loadingView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HostActivity2 activity = this.getActivity();
        if(activity != null) {
            this.viewModel = ViewModelLookup.of(activity, null).get(AuthListViewModel.class);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View root = ViewInflater.inflate(inflater, R.layout.y1, parent, false);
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
        this.loadingView = null;
        this.navBar = null;
        this.scrollView = null;
        this.titleView = null;
        this.container = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((AuthLoadingView)this.lazyLoadingView.getValue()).setVisibility(0);
        ((AuthLoadingView)this.lazyLoadingView.getValue()).startLoading();
        // 8 is View.GONE and the loading view above gets 0, View.VISIBLE; title and list stay
        // hidden until a new result arrives.
        this.getTitleView().setVisibility(8);
        this.getListContainer().setVisibility(8);
        // Refetched on every resume, so each return to the foreground reloads the list. secUid is
        // null unless the activity's intent carried teen_sec_uid, with source "family_pairing" in
        // that case and null otherwise; both are set in the activity's onCreate, which runs before
        // this.
        AuthListViewModel model = this.viewModel;
        AuthRepository repository = model.repository;
        String secUid = model.secUid;
        String source = model.source;
        // The view model receives the loaded result through this callback, wrapped in
        // ResultCallback2 below.
        ViewModelCallback onLoaded = new ViewModelCallback(model, 5);
        // Loads the authorized apps off the main thread and delivers the result on the main executor.
        TaskExecutor2.callInBackground(new CallableTask(repository, secUid, source, 1)).continueWith(new ResultCallback2(onLoaded, 9), TaskExecutor2.MAIN_EXECUTOR, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if(this.navBar == null) {
            View root = this.mView;
            this.navBar = root == null ? null : ((NavBar)root.findViewById(R.id.c42));
        }

        // Hides the line under the bar; the null check after it finds the field already set and
        // does not look it up again.
        this.navBar.setDividerVisible(false);
        if(this.navBar == null) {
            View root = this.mView;
            this.navBar = root == null ? null : ((NavBar)root.findViewById(R.id.c42));
        }

        NavBar bar = this.navBar;
        NavActionList actionList = new NavActionList();
        NavAction[] actions = new NavAction[1];
        // One action button: its colour is a raw colour resource id, its label a string resource,
        // and its click is handled by DialogKeyHandler.
        NavActionBuilder action = new NavActionBuilder();
        action.setDefaults();
        action.colorRes = 2131100089;
        action.text = this.getString(R.string.a2v);
        action.setOnClick(new DialogKeyHandler(((Object)this), 171));
        actions[0] = action;
        actionList.setActions(actions);
        // The title text travels in the same NavActionList that is passed to setNavActions.
        NavTitleConfig title = new NavTitleConfig();
        title.text = this.getString(R.string.acf);
        actionList.title = title;
        bar.setNavActions(actionList);
        Context context = this.getContext();
        if(context != null) {
            // Same themed background as the detail fragment, skipped if context or colour is
            // missing.
            Integer color = ThemeAttrResolver.resolveColor(context, R.attr.bd);
            if(color != null) {
                View root = this.mView;
                if(root != null) {
                    root.setBackgroundColor(color.intValue());
                }
            }
        }

        if(this.scrollView == null) {
            View root = this.mView;
            this.scrollView = root == null ? null : ((ScrollView)root.findViewById(R.id.amj));
        }

        ScrollView scroll = this.scrollView;
        // All four corners get 8 dp converted to pixels, filled with the colour of theme attribute
        // bp; requireContext throws if the fragment is not attached.
        RoundedBackgroundConfig background = new RoundedBackgroundConfig();
        background.colorAttr = R.attr.bp;
        background.topStartRadius = DimenResolver.dpToPx(8);
        background.topEndRadius = DimenResolver.dpToPx(8);
        background.bottomStartRadius = DimenResolver.dpToPx(8);
        background.bottomEndRadius = DimenResolver.dpToPx(8);
        scroll.setBackground(background.build(this.requireContext()));
        // Receives the list that onResume loads into the view model.
        this.viewModel.authList.observe(this, new ObserverListener(this, 7));
    }
}
