/*
 * Holds the player context and the current view, and keeps at most one pending
 * PlayWithSurfaceTask. prepareNext replaces the pending task on every call. It sends a fresh
 * request to the host only when the video key differs from the pending one.
 */
package app.core;

import android.text.TextUtils;

public final class PlayerSurfaceController {
    public final PlayerContext host;
    public PlayerView view;

    public PlayWithSurfaceTask pendingTask;

    public ResumeSurfaceTask resumeTask;

    public PlayerSurfaceController(PlayerContext host) {
        this.host = host;
    }

    public final void prepareNext(PlayerVideoInfo command) {
        PlayWithSurfaceTask lastCommand = this.pendingTask;
        // TextUtils.equals treats two null keys as equal, so a repeat with a null key counts as
        // the same video and skips setRequest.
        if (lastCommand == null || !TextUtils.equals(lastCommand.command.getKey(), command.getKey())) {
            host.setRequest(PlayRequestUtils.buildRequest(command, null));
            this.pendingTask = new PlayWithSurfaceTask(this, command);
            String.format("prepareNext. aid:%s", command.getKey());
        } else {
            this.pendingTask = new PlayWithSurfaceTask(this, command);
            String.format("prepareNext. update PlayCommand. aid:%s", command.getKey());
        }

    }
}
