/*
 * Single-method callback interface, invoked once with each audio frame passed to it.
 */
package internal;

import X.AudioFrame;

/**
 * Receives audio samples the lite recorder plays along (the music track's decoded PCM).
 */
public interface AudioSamplesCallback {
    void onAudioSamples(AudioFrame audioFrame);
}
