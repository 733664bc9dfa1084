// Stand-in for TTNet's app config (TTNet is not published): the TTNet depend the app handed TTNetInit, and the
// Cronet app provider, of which the app registers none. Config items the main process publishes for other processes
// are stored through the depend (read back with AppEnvironment.getConfigItem).
package app.core;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppConfig {
    /** Key prefix of a published config item in the depend's store. */
    public static final String CONFIG_ITEM_PREFIX = "ttnet_config_item_";

    public final AppEnvironment environment;
    public volatile ICronetAppProvider appProvider;

    public AppConfig(AppEnvironment environment) {
        this.environment = environment;
    }

    public int getAppId() {
        return this.environment.getAppId();
    }

    public List<String> getDefaultHosts() {
        String[] hosts = this.environment.getHosts();
        return hosts == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(hosts));
    }

    public void notifyConfigValue(Context context, int item, String value) {
        this.environment.applyConfig(context, Collections.singletonMap(CONFIG_ITEM_PREFIX + item, value));
    }
}
