/*
 * Supplies the plugin-install UI service. getInstance prefers an implementation registered in
 * ServiceRegistry; otherwise it lazily creates one shared instance of this class and stores it in
 * a registry field. createInstallUi builds a new RetentionDialogController on every call and wires
 * in the caller's collaborators.
 */
package com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service;

import app.core.FragmentHostAdapter;
import app.core.ForwardingStringConsumer;
import app.core.EventParamProvider;
import app.core.RetentionDialogController;
import X.ServiceRegistry;
import app.core.StateChecker;
import app.core.StringCallback;

import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IPluginInstallUxService;

public final class PluginInstallUxServiceImpl implements IPluginInstallUxService {
    public static IPluginInstallUxService getInstance() {
        Object o = ServiceRegistry.getService(IPluginInstallUxService.class, false);
        if (o != null) {
            return (IPluginInstallUxService) o;
        }
        // The null check is repeated inside the lock on the interface's class object. The outer
        // check lets later calls skip the lock once the field is set.
        if (ServiceRegistry.pluginInstallUxService == null) {
            synchronized (IPluginInstallUxService.class) {
                if (ServiceRegistry.pluginInstallUxService == null) {
                    ServiceRegistry.pluginInstallUxService = new PluginInstallUxServiceImpl();
                }
            }
        }
        return ServiceRegistry.pluginInstallUxService;
    }

    @Override
    public final RetentionDialogController createInstallUi(FragmentHostAdapter fragmentHost, StateChecker stateChecker, EventParamProvider paramProvider, StringCallback stringCallback) {
        RetentionDialogController controller = new RetentionDialogController(fragmentHost);
        controller.paramProvider = paramProvider;
        controller.stateChecker = stateChecker;
        // The string callback is wrapped in ForwardingStringConsumer before it is stored as
        // errorCallback. All three fields are set after construction and before the controller is
        // returned.
        controller.errorCallback = new ForwardingStringConsumer(stringCallback);
        return controller;
    }
}
