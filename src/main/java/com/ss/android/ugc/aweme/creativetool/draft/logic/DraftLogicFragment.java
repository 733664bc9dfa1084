/*
 * Shows the list of drafts with a title bar, a header row, a slide-out delete panel and a loading
 * state, and reloads the drafts on every start. onStart empties the adapter and shows loading. It
 * then runs a DraftCallable with the ids of drafts being published on the IO executor and handles
 * the result on the main executor. The title bar toggles edit mode, and leaving edit mode hides
 * the delete panel and clears the selection. The change listener joins a shared registry in
 * onViewCreated and leaves it in onDestroyView, which also cancels any running delete animation.
 */
package com.ss.android.ugc.aweme.creativetool.draft.logic;

import shared.AppConfig;
import shared.AppConfigValues;
import shared.CreationParamsFactory;
import shared.CreativeToolProvider;
import shared.DeleteAnimatorListener;
import shared.DownloadCallback2;
import shared.DraftActionListener;
import shared.DraftChangeListener;
import shared.DraftEventParams;
import shared.DraftHeaderItem;
import shared.DraftItem;
import shared.DraftItemCallback;
import shared.DraftItemClickListener;
import shared.DraftItemDecoration;
import shared.DraftListAdapter;
import shared.DraftSelectable;
import shared.DraftTitleBar;
import shared.EventLogger;
import shared.ExecutorProvider;
import shared.FeedListState;
import shared.HostActivity2;
import kotlin.LazyKt;
import shared.LazyInitializers;
import kotlin.Lazy;
import shared.ListenerRegistry;
import shared.LoadingBuilderFactory;
import shared.Logger2;
import shared.MappedSequence;
import shared.MappedSequenceIterator;
import shared.NavigateUpHandler;
import shared.PermissionChecker;
import shared.PublishRecoverStore;
import shared.SequenceHelper;
import shared.StatelessLambdas;
import shared.TaskExecutor2;
import shared.ViewInflater;

import callbacks.DraftCallable;
import callbacks.DraftClickListener;
import callbacks.TitleBarRunnable;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.ss.android.ugc.aweme.creativetool.CreationActivity;
import com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi;
import com.ss.android.ugc.aweme.creativetool.common.activity.AVBaseFragment;
import com.tiktok.lite.go.R;

import java.util.List;
import java.util.HashSet;
import java.util.UUID;

import kotlin.sequences.Sequence;

public final class DraftLogicFragment extends AVBaseFragment implements NavigateUpHandler {
    public Dialog deleteDialog;
    public FrameLayout deletePanel;
    public FeedListState loadingView;
    public TextView manageButton;
    public View statusBarView;
    public DraftTitleBar titleBar;
    public DraftListAdapter draftAdapter;
    public RecyclerView recyclerView;
    /**
     * Set in onCreateView to the wall-clock milliseconds when the view was built.
     */
    public long viewCreateTime;
    public boolean pendingRefresh;
    public boolean isDeleteHidden;
    /**
     * Filled from the "publish_view_tag" argument in onViewCreated; it stays empty when there are
     * no arguments or the key is missing.
     */
    public String publishViewTag = "";
    public final Lazy logTag = LazyKt.lazy(LazyInitializers.get(175));
    public final DraftChangeListener draftChangeListener = new DraftChangeListener(this);
    /**
     * Emptied on every hideDeletePanel call, even when the panel is already gone.
     */
    public final HashSet<DraftSelectable> selectedDrafts = new HashSet<>();
    public final DraftItemCallback draftItemCallback = new DraftItemCallback(this);
    public ObjectAnimator showDeleteAnimator;
    public ObjectAnimator hideDeleteAnimator;
    public ViewGroup rootView;
    /**
     * Read by updateEditModeUi to choose the title bar look and copied into the adapter; a back
     * press turns it off.
     */
    public boolean isEditMode;

    @Override
    public final boolean handleBack() {
        // The loading view is hidden before either branch, so a back press during a load does not
        // leave it visible.
        loadingView.setVisibility(8);
        if (isEditMode) {
            isEditMode = false;
            hideDeletePanel();
            updateEditModeUi();
        } else {
            exitDraftPage();
        }
        return true;
    }

    @Override
    public final boolean onNavigateUp() {
        handleBack();
        return true;
    }

    /**
     * Listeners are removed before cancel(), because cancel() would otherwise fire the
     * DeleteAnimatorListener end callbacks for a run that was stopped on purpose.
     */
    public final void cancelDeleteAnimations() {
        ObjectAnimator hideAnimator = this.hideDeleteAnimator;
        if (hideAnimator != null) {
            Logger2.debug("DraftLogicFragment", "Cancel delete hide animation");
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }
        ObjectAnimator showAnimator = this.showDeleteAnimator;
        if (showAnimator != null) {
            Logger2.debug("DraftLogicFragment", "Cancel delete show animation");
            showAnimator.removeAllListeners();
            showAnimator.cancel();
        }
    }

    /**
     * In album mode it may start the creation flow and then finishes with a custom transition; in
     * every other mode it only finishes the activity.
     */
    public final void exitDraftPage() {
        AppConfigValues config = AppConfig.get();
        if (config.isAlbum) {
            // A fresh id is made on each exit and passed into the creation parameters.
            String uuid = UUID.randomUUID().toString();
            Sequence sequence = SequenceHelper.asSequence(ActivityStack.getActivityStack());
            StatelessLambdas activityMapper = StatelessLambdas.get(34);
            MappedSequence mappedSequence = new MappedSequence<>(sequence, activityMapper);
            MappedSequenceIterator iterator = new MappedSequenceIterator(mappedSequence);
            // Start the creation flow only when no CreationActivity is already in the stack
            do {
                // Running out of elements means no mapped stack entry was a CreationActivity, so
                // creation starts and the break ends the loop. Finding a match ends the loop
                // through the while condition, and creation is skipped.
                if (!iterator.hasNext()) {
                    HostActivity2 hostActivity = getActivity();
                    if (hostActivity != null) {
                        CreativeToolApi api = CreativeToolProvider.get(true);
                        if (api != null) {
                            api.startCreation(hostActivity, CreationParamsFactory.create(config.pageConfig, null, null, false, false, false, uuid, false, 33552383));
                        }
                    }
                    break;
                }
            } while (!(iterator.next() instanceof CreationActivity));
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            // overridePendingTransition has to follow finish() for the exit animation to replace
            // the default one.
            Activity transitionActivity = getActivity();
            if (transitionActivity != null) {
                transitionActivity.overridePendingTransition(R.anim.b7, R.anim.b_);
            }
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The selection is cleared before the early return, so even a call made while the panel is
     * GONE (8) drops the selected drafts. Otherwise the method flags the panel as hidden,
     * dismisses a showing delete dialog and slides the panel down over 200 ms.
     */
    public final void hideDeletePanel() {
        Logger2.debug("DraftLogicFragment", "hideDelete");
        this.selectedDrafts.clear();
        if (this.deletePanel.getVisibility() == 8) {
            Logger2.info("DraftLogicFragment", "hideDelete skip");
            return;
        }
        this.isDeleteHidden = true;
        Dialog dialog = this.deleteDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog shownDialog = this.deleteDialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
        }
        View view = this.deletePanel;
        // Moving the panel by its measured height puts it fully below its laid-out place; for
        // example, a 160 px panel ends at translationY 160.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getMeasuredHeight()})
                .setDuration(200L);
        // Kept in a field so cancelDeleteAnimations can stop it if the view is destroyed
        // mid-slide.
        this.hideDeleteAnimator = objectAnimator;
        if (objectAnimator != null) {
            objectAnimator.addListener(new DeleteAnimatorListener(this, 2));
        }
        ObjectAnimator objectAnimator2 = this.hideDeleteAnimator;
        if (objectAnimator2 != null) {
            objectAnimator2.start();
        }
    }

    /**
     * The header is inserted into the caller's own list at index 0 before copying, so 3 drafts
     * become 4 adapter items with the header first. An empty list only hides the loading view and
     * leaves the adapter as it was; onStart has already emptied it.
     */
    public final void refreshDraftList(List<DraftItem> list) {
        Logger2.debug("DraftLogicFragment", "refreshDraftList, size: " + list.size());
        this.loadingView.setVisibility(8);
        DraftListAdapter adapter = this.draftAdapter;
        if (!list.isEmpty()) {
            list.add(0, new DraftHeaderItem());
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.refresh();
        }
    }

    /**
     * Edit mode switches the action text's color and string and hides the icon and divider. Normal
     * mode restores them and also hides the delete panel. In both cases the adapter gets the flag
     * and refreshes.
     */
    public final void updateEditModeUi() {
        if (this.isEditMode) {
            this.titleBar.actionText.setTextColor(getResources().getColor(R.color.f5));
            this.titleBar.actionText.setText(getText(R.string.ad9));
            this.titleBar.actionIcon.setVisibility(8);
            this.titleBar.divider.setVisibility(8);
        } else {
            this.titleBar.actionText.setTextColor(getResources().getColor(R.color.e5));
            this.titleBar.actionText.setText(getText(R.string.ad_));
            this.titleBar.actionIcon.setVisibility(0);
            this.titleBar.divider.setVisibility(0);
            hideDeletePanel();
        }
        DraftListAdapter adapter = this.draftAdapter;
        adapter.editMode = this.isEditMode;
        adapter.refresh();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The delete panel is reset and the list emptied before loading, so drafts from an earlier
        // visit are not shown while the new load runs.
        hideDeletePanel();
        DraftListAdapter adapter = this.draftAdapter;
        adapter.items.clear();
        adapter.refresh();
        this.loadingView.startLoading();
        List list = PublishRecoverStore.getIds();
        Logger2.debug("DraftLogicFragment", "publishing draft size: " + list.size() + ", ids: " + list);
        // The IO task gets the publishing ids, and DownloadCallback2 runs on the main executor
        // after the task.
        TaskExecutor2.submit(new DraftCallable(list, this, 32), ExecutorProvider.getIoExecutor(), null).continueWith(new DownloadCallback2(this, 91), TaskExecutor2.MAIN_EXECUTOR, null);
    }

    @Override
    public final void onDestroyView() {
        // This undoes the registration from onViewCreated, so the shared registry does not hold
        // this fragment after its view is gone.
        ListenerRegistry registry = PermissionChecker.INSTANCE.listenerRegistry;
        DraftChangeListener listener = this.draftChangeListener;
        registry.listeners.remove(listener);
        cancelDeleteAnimations();
        super.onDestroyView();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppConfigValues config = AppConfig.get();
        String enterFrom;
        String enterMethod;
        // Album mode logs album_page with album_top_card; any other mode logs personal_homepage
        // with profile_page. The creation id from the page config is logged in both cases.
        if (config.isAlbum) {
            enterFrom = "album_page";
            enterMethod = "album_top_card";
        } else {
            enterFrom = "personal_homepage";
            enterMethod = "profile_page";
        }
        String creationId = config.pageConfig.creationId;
        EventLogger.onEvent("enter_draft_page", new DraftEventParams(enterFrom, enterMethod, creationId));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.viewCreateTime = System.currentTimeMillis();
        View view = ViewInflater.inflate(layoutInflater, R.layout.wu, viewGroup, false);
        // Kept in rootView because onViewCreated looks up every child view from it.
        return this.rootView = (ViewGroup) view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The spacer view is given the height of the platform's status_bar_height dimension, so
        // the content starts below the system status bar.
        ViewGroup.LayoutParams layoutParams = (this.statusBarView = this.rootView.findViewById(R.id.dc5)).getLayoutParams();
        ContextThemeWrapper activity = getActivity();
        int identifier = ViewInflater.getIdentifier(activity.getResources(), "status_bar_height", "dimen", "android");
        layoutParams.height = activity.getResources().getDimensionPixelSize(identifier);
        this.titleBar = (DraftTitleBar) this.rootView.findViewById(R.id.asq);
        DraftTitleBar draftTitleBar = this.titleBar;
        draftTitleBar.setTitle(getText(R.string.bxh));
        draftTitleBar.actionIcon.setVisibility(0);
        draftTitleBar.actionText.setVisibility(0);
        draftTitleBar.actionText.setTextColor(draftTitleBar.getResources().getColor(R.color.e5));
        draftTitleBar.actionText.setText(getText(R.string.ad_));
        draftTitleBar.actionText.setTypeface(Typeface.DEFAULT);
        draftTitleBar.actionText.setBackgroundColor(0);
        draftTitleBar.actionListener = new DraftActionListener(this);
        HandlerHook.viewPost(draftTitleBar, new TitleBarRunnable(draftTitleBar, 260));
        draftTitleBar.setVisibility(0);
        (this.draftAdapter = new DraftListAdapter(this.draftItemCallback)).itemClickListener = new DraftItemClickListener(this);
        (this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.cl0)).setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        RecyclerView list = this.recyclerView;
        int color = getResources().getColor(R.color.fe);
        list.addItemDecoration(new DraftItemDecoration(color));
        this.recyclerView.setAdapter(this.draftAdapter);
        this.deletePanel = (FrameLayout) this.rootView.findViewById(R.id.bel);
        (this.manageButton = (TextView) this.rootView.findViewById(R.id.d8d))
                .setOnClickListener(new DraftClickListener(this, 187));
        (this.loadingView = (FeedListState) this.rootView.findViewById(R.id.bxh)).setBuilder(LoadingBuilderFactory.create(getContext()));
        // A missing argument or key leaves the tag as the empty string rather than null.
        BaseBundle arguments = this.mArguments;
        String tag = "";
        if (arguments != null) {
            String value = arguments.getString("publish_view_tag", "");
            if (value != null) {
                tag = value;
            }
        }
        this.publishViewTag = tag;
        ListenerRegistry registry = PermissionChecker.INSTANCE.listenerRegistry;
        DraftChangeListener listener = this.draftChangeListener;
        // The contains check keeps a recreated view from adding the same listener twice.
        if (!registry.listeners.contains(listener)) {
            registry.listeners.add(listener);
        }
    }
}
