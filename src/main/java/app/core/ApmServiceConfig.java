/*
 * Supplies base APM settings around an Android Context. The version name and code are read from
 * AppInfoProvider4 only when ApmHost reports an app info provider; otherwise they are null and 0.
 * The HTTP service comes straight from ApmHost.
 */
package app.core;

import android.content.Context;

import com.bytedance.services.apm.api.IHttpService;

//apm基础配置
public final class ApmServiceConfig extends BaseApmService {

    public final Context context;
    public ApmServiceConfig(Context context) {
        this.context = context;
    }
    public final String getVersionName() {
        if (ApmHost.getAppInfoProvider() != null) {
            return AppInfoProvider4.getVersionName();
        }
        return null;
    }
    public final long getVersionCode() {
        if (ApmHost.getAppInfoProvider() != null) {
            return AppInfoProvider4.getVersionCode();
        }
        return 0;
    }

    public final IHttpService getHttpService() {
        return ApmHost.getHttpService();
    }
    @Override
    public final void initialize() {
        super.initialize();
    }
}
