package app.core;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Host with no page state or activity. Its context is the application.
 */
public final class EmptyAppContext implements ViewHost {

    public static final EmptyAppContext INSTANCE = new EmptyAppContext();

    /**
     * Static, so every user of INSTANCE shares this one map.
     */
    public static final Map<String, String> MOB_DATA = new LinkedHashMap<>();

    @Override
    public PageStateOwner getPageState() {
        return null;
    }

    @Override
    public BaseActivity getActivity() {
        return null;
    }

    @Override
    public Context getContext() {
        return AppContextHolder.application;
    }

    @Override
    public <K extends Component> K findComponent(Class<K> clazz, Function1<? super K, Boolean> predicate) {
        return null;
    }

    /**
     * Missing keys, and keys mapped to null, return "" rather than null.
     */
    @Override
    public String getMobData(String key) {
        String value = MOB_DATA.get(key);
        if (value == null) {
            return "";
        }
        return value;
    }


}
