// Stand-in for ByteDance's settings SDK loader: with no settings server, a settings interface is
// answered by a proxy whose getters give their default (zero) values (app.core.DefaultValueHandler).
package app.core;

import android.content.Context;

import java.lang.reflect.Proxy;

public final class SettingsLoader {
    @SuppressWarnings("unchecked")
    public static <T> T load(Context context, Class<T> settingsClass) {
        return (T) Proxy.newProxyInstance(settingsClass.getClassLoader(), new Class[]{settingsClass}, new DefaultValueHandler());
    }
}
