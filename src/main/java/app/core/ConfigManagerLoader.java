/*
 * Starts config loading either through the base loader's start or, when CmdlineProcessNameUtils
 * reports this is the current process, by registering as a listener on an IConfigManager service.
 * In the listener path a retryTask is scheduled after 2000 ms, and retryLoad keeps resolving the
 * service and rescheduling until a config arrives or 30 tries pass, then falls back to the base
 * start. onConfigUpdate sets configReceived, which makes retryLoad stop rescheduling.
 */
package app.core;

import com.bytedance.services.slardar.config.IConfigManager;

import org.json.JSONObject;

public final class ConfigManagerLoader extends BaseConfigLoader implements ConfigListener {
    public IConfigManager configManager;
    public final EventFlushTask retryTask = new EventFlushTask(this);
    public volatile int retryCount;
    public volatile boolean configReceived; // has received config

    public ConfigManagerLoader(ConfigLoaderParams params) {
        super(params);
    }

    @Override
    public final void start() {
        boolean onestart = !CmdlineProcessNameUtils.isCurrentProcess(CrashAppContext.getContext(),
                CmdlineProcessNameUtils.ensureProcessName());
        // Outside the current process the default start is used
        if (onestart) {
            super.start();
        } else {
            try {
                // A lookup failure here is caught below and falls back to the base start.
                configManager = ProxyServiceLocator.getService(IConfigManager.class);
                if (configManager != null) {
                    configManager.registerConfigListener(this);
                }
                Scheduler.postDelayed(2000L, retryTask);
            } catch (Throwable e) {
                super.start();
            }
        }
    }

    public final void retryLoad() {
        if (configReceived) {
            return;
        }
        // Counts 0 to 29 reschedule, and at count 30 the base start runs; retryCount is raised
        // after either branch.
        if (retryCount < 30) {
            if (configManager == null) {
                configManager = ProxyServiceLocator.getService(IConfigManager.class);
                if (configManager != null) {
                    configManager.registerConfigListener(this);
                }
            }
            // Removing before posting keeps at most one pending retryTask.
            Scheduler.remove(retryTask);
            Scheduler.postDelayed(2000L, retryTask);
        } else {
            Scheduler.remove(retryTask);
            super.start();
        }
        retryCount++;
    }

    @Override
    public final void onConfigUpdate(JSONObject object, boolean isFirst) {
        configReceived = true;
        Scheduler.remove(this);
        // The received config is handled in a task posted to the Scheduler, not inline in this
        // callback.
        Scheduler.post(new EventDispatchTask2(this, object));
    }

    @Override
    public final void onConfigCleared() {

    }
}
