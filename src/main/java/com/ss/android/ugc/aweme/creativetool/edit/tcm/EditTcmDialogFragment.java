/*
 * Fragment for the TCM dialog page, driven by a TCMSchemaQuery and a shared-scope
 * CreationTcmViewModel. onCreate requires the query from the arguments and throws if it is absent.
 * Once the activity exists, the fragment wires a click handler on its root, logs an event and
 * registers an activity callback with the creation host. It then observes the view model's schema
 * and error LiveData. onDestroy clears the view model's job and scope holder, and onDestroyView
 * empties the view cache.
 */
package com.ss.android.ugc.aweme.creativetool.edit.tcm;

import app.layout.ActivityCallback;
import app.layout.CreativeScope;
import app.layout.DependencyFactory;
import app.layout.EventTracker;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.LiveDataUtils;
import app.layout.ResourceArray;

import app.listener.LiveObserver;
import app.listener.ViewClickListener;

import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel;
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMSchemaQuery;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EditTcmDialogFragment extends CreationFragment
{
  public static final int DEFAULT_INT = 0;
  /**
   * Views found by id are cached here. The cache is filled by _$_findCachedViewById and emptied
   * with the view.
   */
  public final Map<Integer, View> cachedViews;
  public final Lazy pageLazy;
  public TCMSchemaQuery schemaQuery;
  public final Lazy viewModelLazy;
  
  public EditTcmDialogFragment() {
    super(R.layout.lq);
    cachedViews = new LinkedHashMap<>();
    CreativeScope scope = CreativeScope.Page;
    // pageLazy resolves in the Page scope and viewModelLazy in the Shared scope. Neither
    // dependency is created until its first getValue().
    DependencyFactory pageFactory = new DependencyFactory(this, scope, 47);
    pageLazy = LazyKt.lazy(pageFactory);
    CreativeScope shared = CreativeScope.Shared;
    DependencyFactory viewModelFactory = new DependencyFactory(this, shared, 48);
    viewModelLazy = LazyKt.lazy(viewModelFactory);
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
    // On a cache miss the lookup falls back to findViewById on the root view. A null root returns
    // null, and a null result is not cached, so that id is searched again on the next call.
    if (view == null) {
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
  
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    contentView.setOnClickListener(new ViewClickListener(this, 9));
    EventTracker.logEvent(this, null, ResourceArray.get$arr$(0));
    getCreationHost().setActivityCallback(new ActivityCallback(this, 2));
    // The same lazy is read twice. After the first read it returns the cached instance, so both
    // observers attach to one view model.
    Lazy lazy = viewModelLazy;
    CreationTcmViewModel tcmViewModel = (CreationTcmViewModel) lazy.getValue();
    // The observers are bound to this fragment as lifecycle owner, so they stop delivering once it
    // is destroyed.
    tcmViewModel.schemaLiveData.observe(this, new LiveObserver(this, 0));
    CreationTcmViewModel tcmViewModel2 = (CreationTcmViewModel) lazy.getValue();
    tcmViewModel2.errorLiveData.observe(this, new LiveObserver(this, 1));
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = mArguments;
    // A missing bundle and a missing parcelable both fall through to the exception. Only a present
    // query reaches the early return.
    if (bundle != null) {
      TCMSchemaQuery query = (TCMSchemaQuery) bundle.getParcelable("key_tcm_query");
      if (query != null) {
        schemaQuery = query;
        return;
      }
    }
    throw new IllegalArgumentException("key_tcm_query required");
  }
  
  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Reading the lazy here creates the view model if nothing has touched it before. Both of its
    // holders are then cleared with a null argument.
    CreationTcmViewModel tcmViewModel = (CreationTcmViewModel) viewModelLazy.getValue();
    LiveDataUtils.clear(tcmViewModel.disposableJob, null);
    LiveDataUtils.clear(tcmViewModel.scopeHolder, null);
  }
  
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The old layout's views must not outlive it, so the cache is emptied together with the view.
    _$_clearFindViewByIdCache();
  }
}
