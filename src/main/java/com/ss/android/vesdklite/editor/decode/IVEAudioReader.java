/*
 * Declares operations only, with no state of its own. Each getNextAudioSamples call yields one
 * SamplesDes, whose public fields the implementing reader fills.
 */
package com.ss.android.vesdklite.editor.decode;

import X.VEClip;

/**
 * An audio reader of the lite editor: decodes one clip's audio into PCM chunks (SamplesDes), from
 * a start time, with seeking and a target sample rate.
 */
public interface IVEAudioReader {
    int seekInternal(long time, int mode);

    void releaseAudioDecoder();

    void startPlayBack(VEClip clip, long time);

    int prepareDecoder();

    SamplesDes getNextAudioSamples();

    void setSampleRate(int sampleRate);

    boolean equalClip(VEClip clip);

    /** One chunk of decoded PCM: the bytes, its pts, the clip volume to apply, and whether it ends the stream. */
    class SamplesDes {
        public byte[] buffer;
        public boolean isEnd;
        public float volume;
        public long pts;
    }
}
