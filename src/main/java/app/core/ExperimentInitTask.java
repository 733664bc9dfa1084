/*
 * Builds the shared ExperimentClient from the stored arguments and publishes it into
 * ExperimentManager, then sets the manager's provider. The client receives the manager's static
 * params and exposure keys, so callers must fill those before this runs.
 */
package app.core;

import android.app.Application;

public final class ExperimentInitTask implements Runnable {

    public final Application application;
    public final String url;
    public final ExperimentJsonParser jsonParser;
    public final ExperimentListener listener;
    public final ExperimentRequester requester;
    public final ExperimentProvider provider;
    public final boolean debug;

    public ExperimentInitTask(Application application, String url,
                       ExperimentJsonParser jsonParser,
                       ExperimentListener listener,
                       ExperimentRequester requester,
                       ExperimentProvider provider) {
        this.application = application;
        this.url = url;
        // debug is always false and is passed as enableAutoRefresh, so a client built here never
        // schedules the hourly refresh.
        this.debug = false;
        this.jsonParser = jsonParser;
        this.listener = listener;
        this.requester = requester;
        this.provider = provider;
    }

    @Override
    public final void run() {
        System.nanoTime();
        ExperimentManager.client = new ExperimentClient(application, url, debug, jsonParser, listener, requester, ExperimentManager.params, ExperimentManager.exposureKeys);
        ExperimentManager.provider = provider;
    }
}
