/*
 * Holds two static notify methods that take a UI play listener and a flag string; one of them also
 * takes first-frame info.
 */
package app.core;

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;

public final class UiPlayNotifier {

    public static void notifyUiPlayWithExtra(final OnUIPlayListener listener, final String flag, final FirstFrameInfo info) {

    }

    public static void notifyUiPlay(final OnUIPlayListener listener, final String flag) {

    }
}
