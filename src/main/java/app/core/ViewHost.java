/*
 * Declares the services a host gives a view: typed component lookup, activity, context, keyed mob
 * data, the parent host and a page LifecycleOwner.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public interface ViewHost {
    <K extends Component> K findComponent(Class<K> type, Function1<? super K, Boolean> predicate);

    BaseActivity getActivity();

    Context getContext();

    String getMobData(String key);

    ViewHost getParent();

    LifecycleOwner getPageState();
}
