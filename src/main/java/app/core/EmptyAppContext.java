/*
 * Null-object ViewHost that serves as the root of a host chain: it has no page state, activity,
 * parent or components, supplies the application context, and answers mob data from a shared
 * static map.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class EmptyAppContext implements ViewHost {

    public static final EmptyAppContext INSTANCE = new EmptyAppContext();

    /**
     * Process-wide store read by getMobData; LinkedHashMap keeps keys in insertion order.
     */
    public static final Map<String, String> MOB_DATA = new LinkedHashMap<>();

    @Override
    public LifecycleOwner getPageState() {
        return null;
    }

    /**
     * The root of every host chain has no parent.
     */
    @Override
    public ViewHost getParent() {
        return null;
    }

    @Override
    public BaseActivity getActivity() {
        return null;
    }

    @Override
    public Context getContext() {
        return AppContextManager.application;
    }

    @Override
    public <K extends Component> K findComponent(Class<K> clazz, Function1<? super K, Boolean> predicate) {
        return null;
    }

    @Override
    public String getMobData(String key) {
        String value = MOB_DATA.get(key);
        // A missing key yields an empty string, never null.
        if (value == null) {
            return "";
        }
        return value;
    }


}
