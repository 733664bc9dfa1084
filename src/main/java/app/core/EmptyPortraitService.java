/*
 * No-op IPortraitService. Every lifecycle callback is empty, and toString returns a fixed label
 * that marks it as the empty instance.
 */
package app.core;

import com.ss.android.ugc.aweme.player.sdk.api.IPortraitService;

public final class EmptyPortraitService implements IPortraitService {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public String toString() {
        // This fixed label is the only way this instance shows up in logs or debugging.
        return "IPortraitService.EMPTY";
    }
}
