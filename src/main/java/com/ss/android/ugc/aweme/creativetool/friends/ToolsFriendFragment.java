/*
 * Fragment that lists the current user's friends with a search box. Once the activity exists, it
 * sets up a nav bar with one icon action and an "@"-prefixed title, the search input and its clear
 * button, and a vertical RecyclerView with adapter, scroll listener and item callback. It also
 * prepares a placeholder status view and observes the friends list and has-more flag from a lazily
 * built view model. When the feature flag is on and a current user exists, it requests recent
 * friends. When the flag is off, it shows the placeholder instead. Pressing back clears the view
 * model's title and search values before popping.
 */
package com.ss.android.ugc.aweme.creativetool.friends;

import app.layout.ActivityCallback;
import app.layout.ApiConfig;
import app.layout.ComponentSupplier;
import app.layout.DensityUtil;
import app.layout.DimenUtil;
import app.layout.DrawableUtil;
import app.layout.FeatureFlags;
import app.layout.FriendsAdapter;
import app.layout.FriendsCallback;
import app.layout.FriendsScrollListener;
import app.layout.FriendsViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.MarginProvider;
import app.layout.NavAction;
import app.layout.NavActionsBuilder;
import app.layout.NavButtonAction;
import app.layout.NavTitle;
import app.layout.PublishExperiment;
import app.layout.PublishNavBar;
import app.layout.PublishViewState;
import app.layout.SearchTextWatcher;
import app.layout.StatusState;
import app.layout.StatusType;
import app.layout.StatusView;
import app.layout.TitleStateHolder;

import app.listener.LiveObserver;
import app.listener.ViewClickListenerAlt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.friends.api.ToolsFriendsApi;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ToolsFriendFragment extends HubbleFragment<PublishViewState, TitleStateHolder>
{
  public View clearButton;
  public final Map<Integer, View> cachedViews;
  public int cursor;
  public RecyclerView friendsList;
  public FriendsAdapter mAdapter;
  public PublishNavBar navBar;
  public View emptyView;
  public EditText searchInput;
  public StatusView statusView;
  public boolean hasMore;
  public boolean isLoading;
  public boolean searchEnabled = true;
  public final HashMap<String, Integer> friendPositions = new HashMap<String, Integer>();
  
  public int requestCount;
  /**
   * The view model is created by ComponentSupplier on the first getViewModel() call and reused
   * after that.
   */
  public final Lazy viewModelLazy;
  
  public ToolsFriendFragment() {
    super(R.layout.l4);
    cachedViews = new LinkedHashMap<>();
    viewModelLazy = LazyKt.lazy(new ComponentSupplier(this, 57));
  }
  
  /**
   * The title and search LiveData are reset to null before leaving. Returning true reports the
   * back press as handled.
   */
  @Override
  public final boolean onBackPressed() {
    FriendsViewModel viewModel = getViewModel();
    viewModel.titleLiveData.setValue(null);
    viewModel.searchLiveData.setValue(null);
    popBack();
    return true;
  }
  
  @Override
  public final void _$_clearFindViewByIdCache() {
    cachedViews.clear();
  }
  
  @Override
  public final View _$_findCachedViewById(int id) {
    Map<Integer, View> cache = cachedViews;
    Integer key = id;
    View view = (View) cache.get(key);
    if (view == null) {
      // If the root view is null, the lookup returns null without caching. An id that is not found
      // is also left uncached and is looked up again next time.
      View contentView = mView;
      if (contentView == null) {
        return null;
      }
      view = (View) contentView.findViewById(id);
      if (view != null)
        cache.put(key, view);
    }
    return view;
  }
  
  public final FriendsViewModel getViewModel() {
    return (FriendsViewModel) viewModelLazy.getValue();
  }
  
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    PublishNavBar publishNavBar = (PublishNavBar) contentView.findViewById(R.id.aeg);
    navBar = publishNavBar;
    ViewGroup.LayoutParams params = publishNavBar.getLayoutParams();
    // Missing layout params raise a NullPointerException through throw null. Params that are not
    // margin params fail the cast with a ClassCastException.
    if (params == null) {
      throw null;
    }
    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
    int topMargin = MarginProvider.getTopMargin();
    margin.topMargin = topMargin;
    // Setting the params back is what makes the new top margin take effect.
    publishNavBar.setLayoutParams(margin);
    PublishNavBar nav = navBar;
    NavActionsBuilder navBuilder = new NavActionsBuilder();
    // The nav bar gets exactly one action: an enabled icon button whose click goes through
    // ComponentSupplier.
    NavAction[] navActions = new NavAction[1];
    
    NavButtonAction action = new NavButtonAction();
    action.reset();
    action.iconRes = 2131689485;
    action.enabled = true;
    action.setClickAction(new ComponentSupplier(this, 458));
    navActions[0] = action;
    navBuilder.setActions(navActions);
    
    NavTitle title = new NavTitle();
    // The title is "@" followed by a localized string, so a string "X" gives "@X".
    StringBuilder sb = new StringBuilder();
    sb.append("@");
    sb.append(requireContext().getResources().getString(R.string.ctf));
    title.text = sb.toString();
    navBuilder.title = title;
    nav.setNavActions(navBuilder);
    
    EditText editText = (EditText) contentView.findViewById(R.id.aee);
    searchInput = editText;
    editText.addTextChangedListener(new SearchTextWatcher(this));
    View clear = contentView.findViewById(R.id.aed);
    clearButton = clear;
    clear.setOnClickListener(new ViewClickListenerAlt(this, 94));
    emptyView = contentView.findViewById(R.id.aei);
    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.aeh);
    friendsList = recyclerView;
    // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed, so
    // items run top to bottom.
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
    
    mAdapter = new FriendsAdapter();
    recyclerView.setAdapter(mAdapter);
    recyclerView.LFF(new FriendsScrollListener(this));
    mAdapter.callback = new ActivityCallback(this, 203);
    statusView = (StatusView) contentView.findViewById(R.id.aej);
    
    Context context = getContext();
    // The placeholder is configured only when a Context is attached, which also covers the
    // requireContext call inside.
    if (context != null) {
      statusView.setTopMargin(DensityUtil.toPx(DimenUtil.getDimen(100)));
      StatusView status = statusView;
      
      StatusState state = new StatusState();
      state.type = StatusType.Default;
      Drawable drawable = DrawableUtil.getDrawable(requireContext(), R.drawable.v3);
      state.imageRes = 0;
      state.image = drawable;
      state.title = context.getResources().getString(R.string.bif);
      state.description = context.getResources().getString(R.string.yr);
      // Width and height go through DimenUtil and then DensityUtil.toPx before they are stored in
      // the state.
      int px = DensityUtil.toPx(DimenUtil.getDimen(240));
      int heightPx = DensityUtil.toPx(DimenUtil.getDimen(160));
      state.width = px;
      state.height = heightPx;
      
      status.setStatus(state);
    }
    
    // Both observers use this fragment as lifecycle owner. The list and the has-more flag arrive
    // on separate streams.
    getViewModel().friendsLiveData.observe(this, new LiveObserver(this, 317));
    getViewModel().hasMoreLiveData.observe(this, new LiveObserver(this, 318));
    
    // With the flag on, the method returns without showing the status view, whether or not a
    // request starts. A request needs a current user; with no user, nothing is fetched.
    if (FeatureFlags.isEnabled(ApiConfig.FRIENDS_FLAG)) {
      User user = PublishExperiment.getInstance().getCurrentUser();
      if (user != null) {
        FriendsViewModel viewModel = getViewModel();
        // request time in seconds
        long now = System.currentTimeMillis() / 1000;
        String uid = user.getUid();
        String secUid = user.secUid;
        ((ToolsFriendsApi.RealFriendsApi) ToolsFriendsApi.service.getValue()).queryRecentFriends()
            .enqueue(new FriendsCallback<>(now, uid, secUid, viewModel));
      }
      return;
    }
    // 0 is View.VISIBLE, so with the flag off no request is made and the placeholder configured
    // above is shown.
    statusView.setVisibility(0);
  }
  
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The cache is cleared so that views from the destroyed layout are not returned later.
    _$_clearFindViewByIdCache();
  }
}
