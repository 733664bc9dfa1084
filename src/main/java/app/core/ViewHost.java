package app.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/**
 * Gives components their context, activity, page lifecycle and parent host.
 */
public interface ViewHost {
    <K extends Component> K findComponent(Class<K> cls, Function1<? super K, Boolean> function1);

    BaseActivity getActivity();

    Context getContext();

    String getMobData(String str);

    ViewHost getParent();

    LifecycleOwner getPageState();
}
