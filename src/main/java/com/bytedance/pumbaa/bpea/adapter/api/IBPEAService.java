/*
 * Declares a contract to query an enabled flag and submit BpeaTask objects.
 */
package com.bytedance.pumbaa.bpea.adapter.api;

import support.BpeaTask;

public interface IBPEAService {

    boolean isBpeaEnabled();

    void submit(BpeaTask runnable);
}
