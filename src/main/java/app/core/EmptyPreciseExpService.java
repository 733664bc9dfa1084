/*
 * No-op IStrategyCenterPreciseExpService. The start, stop, pause, resume, seek and reset callbacks
 * all do nothing. A caller can hold this instead of null and call it unconditionally.
 */
package app.core;

import com.ss.android.ugc.aweme.player.sdk.api.IStrategyCenterPreciseExpService;

public final class EmptyPreciseExpService implements IStrategyCenterPreciseExpService {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSeek() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public String toString() {
        // The fixed label identifies the empty implementation when the object is printed.
        return "IPreciseExpService.EMPTY";
    }
}
