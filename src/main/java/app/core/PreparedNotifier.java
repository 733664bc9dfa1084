/*
 * Holds one static notify method that takes a player-prepared listener and a flag string.
 */
package app.core;

import com.ss.android.ugc.aweme.player.sdk.api.OnPlayerPreparedListener;

public final class PreparedNotifier {

    public static void notifyPrepared(final OnPlayerPreparedListener listener, final String flag) {

    }
}
