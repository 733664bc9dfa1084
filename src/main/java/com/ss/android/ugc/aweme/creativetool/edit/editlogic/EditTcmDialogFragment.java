/*
 * Shows a dialog-style page driven by a TCMSchemaQuery read from the fragment arguments. onCreate
 * requires that query and throws without it. onActivityCreated wires a root click, binder
 * callbacks and observers on the shared TCM model's schema and status events. Teardown posts null
 * to that model's query and result events and asks a CreationFragment parent to refresh its status
 * bar theme.
 */
package com.ss.android.ugc.aweme.creativetool.edit.editlogic;

import X.ActionCallback;
import X.EventLogger;
import X.FragmentBinder;
import X.FragmentLazyFactory;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.ScopeType;
import X.StaticCallbacks;

import Y.ClickListenerAdapter;
import Y.ObserverAdapter;
import Y.RunnableAdapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel;
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMSchemaQuery;
import com.tiktok.lite.go.R;

public final class EditTcmDialogFragment extends CreationFragment {
    public static final int DEFAULT_VALUE = 0;
    public TCMSchemaQuery schemaQuery;
    public final Lazy pageLazy;
    public final Lazy tcmVm;

    public EditTcmDialogFragment() {
        super(R.layout.xr);
        ScopeType page = ScopeType.Page;
        pageLazy = LazyKt.lazy(new FragmentLazyFactory(this, page, 56));
        ScopeType shared = ScopeType.Shared;
        // Requested with the Shared scope, unlike the page-scoped lazy above, so onDestroy posts
        // to a model that is not tied to this page alone.
        tcmVm = LazyKt.lazy(new FragmentLazyFactory(this, shared, 57));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.setOnClickListener(new ClickListenerAdapter(this, 102));
        FragmentBinder.register(this, null, StaticCallbacks.get$arr$(122));
        FragmentBinder.from(this).subscribe(new ActionCallback(this, 150));
        ((CreationTcmViewModel) tcmVm.getValue()).schemaEvent.observe(this, new ObserverAdapter(this, 172));
        ((CreationTcmViewModel) tcmVm.getValue()).statusEvent.observe(this, new ObserverAdapter(this, 173));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.mArguments;
        // Missing arguments and a missing query both lead to IllegalArgumentException, so the
        // fragment must be created with a parcelable under "key_tcm_query".
        if (arguments != null) {
            TCMSchemaQuery query = (TCMSchemaQuery) arguments.getParcelable("key_tcm_query");
            if (query != null) {
                schemaQuery = query;
                return;
            }
        }
        throw new IllegalArgumentException("");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CreationTcmViewModel viewModel = (CreationTcmViewModel) tcmVm.getValue();
        // Both events of the shared model get null when this fragment is destroyed.
        EventLogger.post(viewModel.queryEvent, null);
        EventLogger.post(viewModel.resultEvent, null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Fragment parentFragment = this.mParentFragment;
        // Only a CreationFragment parent is asked to refresh its theme; any other parent, or none,
        // is skipped.
        if (parentFragment instanceof CreationFragment) {
            ((CreationFragment) parentFragment).updateStatusBarTheme();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted on the root view instead of run inline, once for each resume.
        HandlerHook.viewPost(rootView, new RunnableAdapter(this, 46));
    }
}
