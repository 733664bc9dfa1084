/*
 * isBpeaEnabled always reports false. submit runs the task synchronously, so any exception the
 * task throws reaches the submitter, and a null task throws NullPointerException.
 */
package com.bytedance.pumbaa.bpea.adapter;

import com.bytedance.pumbaa.bpea.adapter.api.IBPEAService;

import support.BpeaTask;

/**
 * BPEA adapter. ByteDance's BPEA privacy SDK is not in this build, so BPEA checks are off and a
 * submitted task runs at once on the caller's thread.
 */
public final class BPEAServiceImp implements IBPEAService {

    @Override
    public boolean isBpeaEnabled() {
        return false;
    }

    @Override
    public void submit(BpeaTask runnable) {
        runnable.run();
    }
}
