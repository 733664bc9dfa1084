/*
 * Test helper that blocks until Lego's background pool stays empty across several checks in a row,
 * draining the serial executor on each check.
 */
package com.ss.android.ugc.aweme.lego;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * For tests that run the start (ProxyApplication.onCreate): waits until no Lego task is queued or running, so that
 * none outlives its test and touches a class after the test's application is gone.
 */
public final class LegoIdle {
    private LegoIdle() {
    }

    public static void await() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) Lego.backgroundExecutor;
        // A task handed to a new worker is neither queued nor active until the worker starts it: idle must hold a while.
        for (int i = 0, idle = 0; i < 500 && idle < 5; i++) {
            Lego.serialExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
            // Five idle checks in a row end the loop, and a busy check resets the count. For
            // example, busy, idle, busy needs five more checks. After 500 checks the method
            // returns without failing.
            idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idle + 1 : 0;
            Thread.sleep(20);
        }
    }
}
