/*
 * A static-only utility that builds a fixed array of seven updater callbacks on each call to
 * update and invokes them in array order.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab;

import app.core.ColdStartVerifyAbTask;
import app.core.ForceRecordExpInitializer;
import app.core.JatoUpdateExpInitializer;
import app.core.LitePerfPreloadAbTask;
import app.core.PushGroupExpInitializer;
import app.core.ScheduleOptAbTask;
import app.core.SpOptExpInitializer;

import kotlin.jvm.functions.Function0;

/**
 * After an AB response, stores each mini cold-start experiment's served value for the next cold
 * start (ColdStartUpAbTestMini), one updater per experiment.
 */
public final class ColdStartUpAbTestUpdateMini {
    private ColdStartUpAbTestUpdateMini() {
    }

    public static void update() {
        Function0<?>[] updaters = {
            new JatoUpdateExpInitializer(),
            new ColdStartVerifyAbTask(),
            new ForceRecordExpInitializer(),
            new LitePerfPreloadAbTask(),
            new PushGroupExpInitializer(),
            new ScheduleOptAbTask(),
            new SpOptExpInitializer(),
        };
        // The updaters run one after another on the caller's thread. If one throws, the exception
        // propagates out of update and the updaters after it in the array are not invoked.
        for (Function0<?> updater : updaters) {
            updater.invoke();
        }
    }
}
