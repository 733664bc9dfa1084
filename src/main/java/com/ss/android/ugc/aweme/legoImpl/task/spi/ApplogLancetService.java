/*
 * Service contract that exposes a single start method with no arguments.
 */
package com.ss.android.ugc.aweme.legoImpl.task.spi;

public interface ApplogLancetService {
    void start();
}
