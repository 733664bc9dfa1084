/*
 * Only init has a default, which succeeds with 0; subclasses must supply processAudio and destory.
 */
package com.ss.android.vesdklite.processor.audioprocessor;

/**
 * An audio processing stage: init, then processAudio per buffer, then destory.
 */
public abstract class VEBaseAudioProcessor {
    public int init() {
        return 0;
    }

    public abstract byte[] processAudio(byte[] data, VEAudioProcessParam param);

    public abstract int destory();
}
