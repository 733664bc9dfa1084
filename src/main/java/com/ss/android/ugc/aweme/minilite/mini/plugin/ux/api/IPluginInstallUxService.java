/*
 * Factory for a RetentionDialogController built from a fragment host, a state checker, an
 * event-parameter provider and a string callback; PluginInstallUxServiceImpl implements it.
 */
package com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api;

import app.core.FragmentHostAdapter;
import app.core.EventParamProvider;
import app.core.RetentionDialogController;
import app.core.StateChecker;
import app.core.StringCallback;

public interface IPluginInstallUxService {
    RetentionDialogController createInstallUi(FragmentHostAdapter fragmentHost, StateChecker stateChecker, EventParamProvider paramProvider, StringCallback stringCallback);
}
