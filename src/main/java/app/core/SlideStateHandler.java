/*
 * Focus callback for an AudioFocusManager that lowers and restores playback volume while ducking
 * is enabled and the started flag is false. Losing focus saves the session's current value and
 * scales it down. Regaining focus puts the saved value back and clears the lowered target.
 */
package app.core;

public final class SlideStateHandler implements FocusListener {

    public final AudioFocusManager owner;

    @Override
    public final void onFocusChanged(boolean focused, boolean finalVal) {
        if (focused) {
            this.owner.focusRequested = true;
            if (AudioFocusManager.enabled && !this.owner.started && this.owner.useVolumeDucking) {
                // Zero or below means nothing usable was saved, so the session is left as it is.
                if (!(this.owner.originalVolume <= 0)) {
                    if (this.owner.owner != null) {
                        PlaySession session = this.owner.owner.getSession();
                        if (session != null) {
                            session.setVolume(this.owner.originalVolume, this.owner.originalVolume);
                        }
                    }
                    // -1 marks the volume as not lowered, which re-enables ducking on the next
                    // focus loss.
                    this.owner.targetVolume = -1.0f;
                }
            }

        } else {
            this.owner.focusRequested = false;
            if (AudioFocusManager.enabled && !this.owner.started) {
                if (this.owner.useVolumeDucking) {
                    // Skips when the volume is already lowered, so a repeated loss never
                    // overwrites the saved value with the lowered one.
                    if (this.owner.targetVolume < 0) {
                        // Stays -1 when there is no session or playback state, and the positive
                        // check below then rejects it.
                        float volume = -1.0f;
                        PlaySession current;
                        if (this.owner.owner != null && (current = this.owner.owner.getSession()) != null) {
                            PlaybackState playbackState = current.player.playbackState;
                            if (playbackState != null) {
                                volume = playbackState.playbackSpeed;
                            }
                        }
                        this.owner.originalVolume = volume;
                        if (!(this.owner.originalVolume <= 0)) {
                            // With finalVal set and the flag on, the value is saved but the volume
                            // is not lowered.
                            if (!(finalVal && (Boolean) PlayerFeatureFlags.skipDuckingFlag.getValue())) {
                                PlaySession session;
                                if (this.owner.owner == null) {
                                    session = null;
                                } else {
                                    session = this.owner.owner.getSession();
                                }
                                if (this.owner.volumeScale >= 0 && session != null) {
                                    // For example, a saved 0.8 with volumeScale 0.5 gives 0.4 on
                                    // both channels; a negative scale leaves the volume untouched.
                                    this.owner.targetVolume = this.owner.originalVolume * this.owner.volumeScale;
                                    session.setVolume(this.owner.targetVolume, this.owner.targetVolume);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public SlideStateHandler(AudioFocusManager audioFocusManager) {
        this.owner = audioFocusManager;
    }
}
