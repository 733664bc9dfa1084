/*
 * Declares the host environment the networking core calls into. It covers request headers, strings
 * and ints read through a Context, applying config rules, the app id, the host list and the
 * default config. It also has lifecycle-style calls such as init, reset, refresh, stop, flush and
 * onColdStartFinish.
 */
package app.core;

import android.content.Context;

import java.util.Map;

public interface AppEnvironment {

    void init();

    Map<String, String> getHeaders();

    String getStoredString(Context context, String key);

    void applyConfig(Context context, Map<String, ?> rules);

    void reset();

    void clearCache();

    void release();

    void refresh();

    void stop();

    void flush();

    boolean isEnabled();

    void onColdStartFinish();

    void initNetwork();

    int getIntValue(Context context, int defaultValue, String key);

    int getAppId();

    String[] getHosts();

    Context getContext();

    String getConfigItem(Context context, int item);

    String getDefaultConfig();
}
