/*
 * Accepts an extern-info event for a listener and a player but does nothing with it; the listener
 * receives nothing through this method.
 */
package app.core;

import com.ss.ttm.player.MediaPlayer;

public final class ExternInfoDispatcher {
    public static void notifyExternInfo(MediaPlayer.OnExternInfoListener onExternInfoListener, MediaPlayer mediaPlayer, int what, int extra, String info) {
    }
}
