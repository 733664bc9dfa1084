/*
 * Shows a grid of drafts and lets the user select drafts for deletion. onCreateView reports an
 * entry event, records the entry time and the launch time from the arguments, and inflates the
 * layout. onViewCreated then binds the views, styles the title bar, builds the grid, subscribes
 * observers to the view models' live data and finally asks DraftViewModel to load drafts with both
 * timestamps. The isEditing flag drives updateEditingMode, which swaps the title bar controls and
 * clears both the fragment's and the adapter's selections on exit. onItemSelectionChanged keeps
 * selectedItems in step with the selection state the view model publishes, and back presses either
 * leave edit mode or close the page.
 */
package com.ss.android.ugc.aweme.creativetool.draft.logic;

import X.ActionButton;
import X.AppConfig;
import X.BackPressHandler;
import X.ContainerListener;
import X.ContextUtils;
import X.DimensionUtils;
import X.DpUtils;
import X.DraftCallback;
import X.DraftContainer;
import X.DraftContainerListener;
import X.DraftGridAdapter;
import X.DraftItem;
import X.DraftLoadParams;
import X.DraftTitleBar;
import X.DraftTitleBarNavListener;
import X.EmptyView;
import X.EnterDraftParams;
import X.EventLogger;
import X.EventReporter3;
import X.FeatureChecker;
import X.FeedListBuilder;
import X.FeedListState;
import X.FragmentLazyFactory;
import X.GridConfig;
import X.HostActivity2;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.ListUtils2;
import X.Logger2;
import X.PageConfig;
import X.PageTracker;
import X.ScopeType;
import X.SelectionStateHolder;
import X.SpacingDecoration;
import X.StatusBarHelper;
import X.ThemeAttrResolver;
import X.UiModeConfig;
import X.ViewInflater;

import Y.ClickListenerAdapter;
import Y.ObserverAdapter;
import Y.RunnableAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.creativetool.common.activity.AVBaseFragment;
import com.ss.android.ugc.aweme.creativetool.draft.vm.DraftPageViewModel;
import com.ss.android.ugc.aweme.creativetool.draft.vm.DraftViewModel;
import com.tiktok.lite.go.R;

import java.util.HashSet;
import java.util.List;

import kotlin.Pair;

/**
 * Draft page fragment.
 */
public final class NewDraftLogicFragment extends AVBaseFragment
    implements BackPressHandler {

  // region constants

  private static final String TAG = "NewDraftLogicFragment";

  // Bundle key holding the publish view tag.
  private static final String KEY_PUBLISH_VIEW_TAG = "publish_view_tag";

  // Bundle key carrying the creation launch time.
  private static final String KEY_CREATION_LAUNCH_TIME = "key_creation_launch_time";

  // Event reported when the draft page is opened.
  private static final String EVENT_ENTER_DRAFT_PAGE = "enter_draft_page";

  // Page and card names sent with the enter event.
  private static final String PAGE_NAME_HOME_PAGE = "personal_homepage";

  /**
   * Chosen instead of PAGE_NAME_HOME_PAGE when the page config's isAlbum flag is true;
   * CARD_NAME_ALBUM_TOP_CARD replaces CARD_NAME_PROFILE_PAGE by the same test in onCreateView.
   */
  private static final String PAGE_NAME_ALBUM_PAGE = "album_page";

  private static final String CARD_NAME_PROFILE_PAGE = "profile_page";

  private static final String CARD_NAME_ALBUM_TOP_CARD = "album_top_card";

  // endregion

  // region lazily-initialised view models

  public final Lazy draftViewModelLazy = LazyKt.lazy(
      new FragmentLazyFactory(this, ScopeType.Page, 28));

  /**
   * Resolved with ScopeType.Shared, unlike the Page-scoped draft view model; only its
   * viewStateLiveData is used, observed in onViewCreated.
   */
  public final Lazy draftPageViewModelLazy = LazyKt.lazy(
      new FragmentLazyFactory(this, ScopeType.Shared, 29));

  /**
   * The same instance is added to the draft container in onViewCreated and removed in
   * onDestroyView, so the removal only matches while this final field is kept.
   */
  public final DraftContainerListener containerListener = new DraftContainerListener(this);

  /**
   * Passed to the DraftGridAdapter constructed in onViewCreated.
   */
  public final DraftCallback draftCallback = new DraftCallback(this);

  // endregion

  // region UI fields

  public DraftContainer draftListView;

  public LinearLayout bottomLayout;

  public EmptyView emptyView;

  public ActionButton deleteButton;

  public DraftTitleBar titleBar;

  public FeedListState loadingView;

  public DraftGridAdapter draftAdapter;

  public RecyclerView recyclerView;

  public View rootView;

  // endregion

  // region state

  public boolean isEditing;

  public boolean isSelectable = true;

  public String publishViewTag = "";

  /**
   * Set in onCreateView and passed to loadDrafts together with launchTimeMillis, which is -1 when
   * no launch time was supplied.
   */
  public long enterTimeMillis;

  public long launchTimeMillis;

  /**
   * Fragment-side selection, separate from the adapter's own selectedItems; cleared when the
   * delete button is hidden, when the view is destroyed, and on leaving edit mode.
   */
  public final HashSet<DraftItem> selectedItems = new HashSet<>();

  /**
   * Used for the root background and the navigation and status bar colours; onViewCreated replaces
   * it with R.attr.rt when the mode value is 2.
   */
  public int themeAttr = R.attr.bp;

  // endregion

  // region view-model accessors

  public DraftViewModel getDraftViewModel() {
    // Each call returns the one lazily created instance, so the bare calls elsewhere in this class
    // only force creation.
    return (DraftViewModel) draftViewModelLazy.getValue();
  }

  // endregion

  // region edit-mode helpers

  /** Hide the delete-button and reset the selection state. */
  public void clearSelectionAndHideDelete() {
    Logger2.debug(TAG, "hideDelete");
    selectedItems.clear();
    // The pair (-1, -1L) differs from what an empty real selection publishes, which is (0, 0L)
    // from onItemSelectionChanged.
    EventLogger.publish(getDraftViewModel().selectionLiveData, new Pair<>(-1, -1L));
    // The selection has already been reset before this early return, so state is cleared even when
    // the button was already hidden.
    if (deleteButton.getVisibility() == View.GONE) {
      Logger2.warn(TAG, "hideDelete skip");
      return;
    }
    deleteButton.setVisibility(View.GONE);
  }

  /** Toggle UI between normal mode and editing (selection) mode. */
  public void updateEditingMode() {
    // Edit mode shows only the done control; normal mode restores the manage, hint and more
    // controls and empties the title bar's done text.
    if (isEditing) {
      titleBar.titleView.setText(getText(R.string.ad9));
      titleBar.manageView.setVisibility(View.GONE);
      titleBar.doneView.setVisibility(View.VISIBLE);
      titleBar.doneView.setText(getResources().getString(R.string.cpq));
      titleBar.hintView.setVisibility(View.GONE);
      titleBar.moreView.setVisibility(View.GONE);
    } else {
      titleBar.titleView.setText(getText(R.string.ad_));
      titleBar.manageView.setVisibility(View.VISIBLE);
      titleBar.doneView.setVisibility(View.GONE);
      titleBar.doneView.setText("");
      titleBar.hintView.setVisibility(View.VISIBLE);
      titleBar.moreView.setVisibility(View.VISIBLE);
      // Leaving edit mode also clears the fragment's selection and hides the delete button.
      clearSelectionAndHideDelete();
    }
    // Switch the adapter's editing state; leaving edit mode drops all selections
    DraftGridAdapter adapter = draftAdapter;
    boolean editing = isEditing;
    Logger2.debug("DraftGridAdapter", "setEditing: " + editing);
    adapter.isEditing = editing;
    if (!editing) {
      adapter.selectedItems.clear();
      // Every item's flag is reset as well as the adapter's set, so nothing is still marked
      // selected when refreshItems runs.
      for (Object item : adapter.items) {
        ((DraftItem) item).selected = false;
      }
    }
    adapter.refreshItems();
  }

  // endregion

  // region loading-state helpers

  public void updateLoading(boolean show) {
    if (show) {
      loadingView.showLoading();
    } else {
      // Hiding sets the view to GONE directly rather than calling a method on FeedListState.
      loadingView.setVisibility(View.GONE);
    }
  }

  // endregion

  // region item-click handling

  public void onItemSelectionChanged(DraftItem item, boolean selected) {
    // Because selectedItems is a HashSet, adding an item already present or removing one that is
    // absent changes nothing.
    if (selected) {
      selectedItems.add(item);
    } else {
      selectedItems.remove(item);
    }
    DraftViewModel vm = getDraftViewModel();
    // Count and total duration are computed from the set; for example, two selected drafts with
    // durations 3000 and 4500 publish Pair(2, 7500L).
    List items = ListUtils2.toList(selectedItems);
    SelectionStateHolder selectionState = vm.selectionLiveData;
    Integer count = items.size();
    long duration = 0L;
    for (Object d : items) {
      duration += ((DraftItem) d).duration;
    }
    Long totalDuration = duration;
    Pair<Integer, Long> pair = new Pair<>(count, totalDuration);
    EventLogger.publish(selectionState, pair);
    // With an empty selection the delete button is dimmed to 40% opacity and disabled; any
    // selection restores full opacity and enables it.
    if (selectedItems.isEmpty()) {
      deleteButton.setAlpha(0.4f);
      deleteButton.setEnabled(false);
    } else {
      deleteButton.setAlpha(1f);
      deleteButton.setEnabled(true);
    }
  }

  // endregion

  // region BackPressHandler

  @Override
  public boolean isSceneBackEnabled() {
    // Returns true even when detached, so every back press counts as handled.
    if (!isAdded() || getActivity() == null) {
      return true;
    }
    updateLoading(false);
    // In edit mode the first back press only leaves edit mode; updateEditingMode repeats the
    // selection clear.
    if (isEditing) {
      isEditing = false;
      clearSelectionAndHideDelete();
      updateEditingMode();
    } else {
      HostActivity2 activity = getActivity();
      // closePage is called only while the activity is neither finishing nor destroyed.
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
        getDraftViewModel();
        DraftViewModel.closePage(activity);
      }
    }
    return true;
  }

  @Override
  public boolean onBackPressed() {
    // The result is ignored and true is always returned.
    isSceneBackEnabled();
    return true;
  }

  // endregion

  // region Fragment lifecycle

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    PageConfig pageConfig = AppConfig.get();
    getDraftViewModel();
    String pageName = pageConfig.isAlbum ? PAGE_NAME_ALBUM_PAGE : PAGE_NAME_HOME_PAGE;
    getDraftViewModel();
    String cardName = pageConfig.isAlbum ? CARD_NAME_ALBUM_TOP_CARD : CARD_NAME_PROFILE_PAGE;
    String fromPage = pageConfig.pageInfo.pageId;
    EventReporter3.report(EVENT_ENTER_DRAFT_PAGE, new EnterDraftParams(pageName, cardName, fromPage));

    enterTimeMillis = System.currentTimeMillis();

    // launchTimeMillis becomes -1 when there are no arguments or the key is missing.
    Bundle arguments = this.mArguments;
    launchTimeMillis = (arguments != null)
        ? arguments.getLong(KEY_CREATION_LAUNCH_TIME, -1L) : -1L;

    // Inflate the root layout
    rootView = ViewInflater.inflate(inflater, R.layout.wv, container, false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detach the container listener and clear selections
    DraftContainer draftContainer = draftListView;
    // draftListView is null if onViewCreated never ran, and the listener is only removed when both
    // the container and its list exist.
    if (draftContainer != null) {
      List<ContainerListener> listeners = draftContainer.listeners;
      if (listeners != null) {
        listeners.remove(containerListener);
      }
    }
    selectedItems.clear();
  }

  @Override
  public void onResume() {
    super.onResume();
    Context ctx = getContext();
    Activity activity = getActivity();
    // The bars are restyled only when the fragment is visible, has the user-visible hint, is
    // attached, and its activity is alive.
    if (!isVisible() || !mUserVisibleHint || ctx == null || activity == null
        || !isAdded() || activity.isFinishing() || activity.isDestroyed()) {
      Logger2.warn(TAG, "fragment is not in valid state, ignore updateStatusBarTheme");
      return;
    }

    boolean isDark = !ContextUtils.isLightTheme(ctx);
    Logger2.debug(TAG, "updateStatusBarTheme, isDarkMode=" + isDark);

    Integer resolved = ThemeAttrResolver.resolve(ctx, themeAttr);
    // If the attribute cannot be resolved, 0 is used, which as an ARGB colour is fully
    // transparent.
    int color = (resolved != null) ? resolved : 0;

    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Apply modern / legacy status bar mode
    if (FeatureChecker.isNewStatusBarMode()) {
      StatusBarHelper.applyModern(activity);
    } else {
      StatusBarHelper.applyLegacy(activity);
    }

    // Dark mode keeps light status-bar icons, otherwise dark icons are requested
    if (isDark) {
      activity.getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    } else {
      activity.getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    activity.getWindow().setNavigationBarColor(color);

    // Only for mode value 2 combined with a light theme does the status bar get an opaque
    // background in the resolved colour, with translucency cleared first.
    int nightMode = ((Number) UiModeConfig.modeLazy.getValue()).intValue();
    if (nightMode == 2 && !isDark) {
      Window window = activity.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(color);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    PageTracker.trackPage(rootView, "page_creation_draft");
    // Draft container
    DraftContainer dlv = rootView.findViewById(R.id.b6p);
    draftListView = dlv;

    // Bottom layout
    View bottom = rootView.findViewById(R.id.b6t);
    bottomLayout = (LinearLayout) bottom;

    // Empty view
    EmptyView emptyR = rootView.findViewById(R.id.b6v);
    emptyView = emptyR;
    // Delete button
    ActionButton del = rootView.findViewById(R.id.asp);
    deleteButton = del;
    del.setOnClickListener(new ClickListenerAdapter(this, 188));

    // Loading view
    FeedListState lv = rootView.findViewById(R.id.bxh);
    loadingView = lv;
    lv.setBuilder(FeedListBuilder.create(getContext()));

    // This is the same mode test onResume uses, so the background and the bar colours come from
    // the same attribute.
    themeAttr = ((Number) UiModeConfig.modeLazy.getValue()).intValue() == 2 ? R.attr.rt : R.attr.bp;
    // Paint the root with the theme's background colour
    Context context = getContext();
    if (context != null) {
      Integer background = ThemeAttrResolver.resolve(context, themeAttr);
      // The background is left unchanged when the attribute does not resolve.
      if (background != null) {
        rootView.setBackgroundColor(((int) background));
      }
    }
    // Top bar
    DraftTitleBar tb = rootView.findViewById(R.id.asq);
    titleBar = tb;

    // Title bar styling
    tb.backView.setVisibility(View.GONE);
    tb.setTitle("");
    tb.manageView.setVisibility(View.VISIBLE);
    tb.doneView.setVisibility(View.GONE);
    tb.titleView.setVisibility(View.VISIBLE);
    tb.titleView.setText(getText(R.string.ad_));
    tb.titleView.setTypeface(Typeface.DEFAULT);
    tb.titleView.setBackgroundColor(0x00000000);
    tb.navListener = new DraftTitleBarNavListener(this, tb);
    HandlerHook.viewPost(tb, new RunnableAdapter(this, tb, 83));
    tb.setVisibility(View.VISIBLE);

    // Adapter
    DraftGridAdapter adapter = new DraftGridAdapter(draftCallback);
    draftAdapter = adapter;

    // RecyclerView
    RecyclerView rv = rootView.findViewById(R.id.cl0);
    recyclerView = rv;
    rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // The span count comes from a lazily computed GridConfig value, and item animations are
    // disabled on the next line.
    rv.setLayoutManager(new GridLayoutManager(rv.getContext(), ((Number) GridConfig.spanCountLazy.getValue()).intValue()));
    rv.setItemAnimator(null);
    rv.addItemDecoration(new SpacingDecoration(DimensionUtils.dpToPx(DpUtils.dp(6)), DimensionUtils.dpToPx(DpUtils.dp(64))));
    rv.setAdapter(adapter);

    // Container listener
    if (draftListView != null) {
      draftListView.addListener(containerListener);
    }

    // The observers are bound to the view lifecycle, so LiveData drops them when the view is
    // destroyed and a recreated view does not add duplicates.
    getDraftViewModel().listLiveData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 342));

    getDraftViewModel().loadingLiveData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 343));

    getDraftViewModel().emptyLiveData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 344));

    getDraftViewModel().pageLiveData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 345));

    ((DraftPageViewModel) draftPageViewModelLazy.getValue()).viewStateLiveData
        .observe(getViewLifecycleOwner(), new ObserverAdapter(this, 346));

    // Read publish_view_tag
    Bundle args = this.mArguments;
    // The null check covers an argument stored explicitly as null, which getString returns instead
    // of the "" default.
    String tag = (args != null) ? args.getString(KEY_PUBLISH_VIEW_TAG, "") : "";
    publishViewTag = (tag != null) ? tag : "";

    // Load drafts via ViewModel
    DraftViewModel vm = getDraftViewModel();
    long enter = enterTimeMillis;
    long launch = launchTimeMillis;
    // Loading starts only after every observer is registered, using the entry and launch times
    // recorded in onCreateView.
    vm.loadDrafts(new DraftLoadParams(enter, launch));
  }

  // endregion
}
