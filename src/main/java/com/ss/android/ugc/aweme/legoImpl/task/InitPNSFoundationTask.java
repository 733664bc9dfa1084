/*
 * Background startup task that initializes the PNS foundation. It builds a PnsConfig from five
 * entries of Constants and runs a PnsRunner with it, all while holding PnsInit.lock.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import app.layout.Constants;
import X.LegoTask;
import app.PnsConfig;
import app.PnsInit;
import app.PnsRunner;
import X.TriggerTypes;
import X.TaskType;
import X.TriggerType;

import android.content.Context;

public final class InitPNSFoundationTask implements LegoTask {
    @Override
    public int priority() {
        return 3;
    }

    @Override
    public String key() {
        return keyString();
    }

    @Override
    public String keyString() {
        return "InitPNSFoundationTask";
    }

    @Override
    public boolean serialExecute() {
        return false;
    }

    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public int targetProcess() {
        return 1048575;
    }

    @Override
    public TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public void run(Context context) {
        // Holding PnsInit.lock means the config is built and the runner finishes before any other
        // code synchronized on the same lock can proceed.
        synchronized (PnsInit.lock) {
            // The five values are read in order from consecutive Constants indices and passed
            // positionally, so reordering them changes which value each parameter gets.
            PnsConfig pnsConfig = new PnsConfig(
                    Constants.getValue(392),
                    Constants.getValue(393),
                    Constants.getValue(394),
                    Constants.getValue(395),
                    Constants.getValue(396));
            PnsRunner pnsRunner = new PnsRunner(pnsConfig, 9);
            // invoke runs synchronously, so the lock stays held until it returns.
            pnsRunner.invoke();
        }
    }
}
