/*
 * Deferred play step created by PlayerSurfaceController.prepareNext. When run, it gives the view's
 * current surface to the player context, installs a request built from the held PlayerVideoInfo,
 * and then fires the lifecycle start callback if there is one.
 */
package app.core;

import com.ss.android.ugc.aweme.simkit.impl.player.SurfaceViewHolder;

public final class PlayWithSurfaceTask implements Runnable {
    public final PlayerSurfaceController owner;
    public final PlayerVideoInfo command;

    public PlayWithSurfaceTask(PlayerSurfaceController owner, PlayerVideoInfo command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public final void run() {
        // The surface is read when the task runs, not when it is built, so a surface created after
        // the task was queued is the one used.
        owner.host.setSurface(owner.view.getSurface());
        // buildRequest gets a null surface here because the surface was already supplied
        // separately by setSurface above.
        owner.host.setCurrentRequest(PlayRequestUtils.buildRequest(command, null));
        // Both the lifecycle and its startCallback are optional, and either one being null skips
        // the callback.
        if (command.getLifecycle() != null) {
            Runnable startCallback = command.getLifecycle().startCallback;
            if (startCallback != null) {
                startCallback.run();
            }
        }

        if (DebugFlags.enabled) {
            DebugFlags.log("PlayWithSurfaceTask", String.format("PlayCommand run, aid:%s, use SurfaceView:%s, holder:%s, surface:%s, mobParams:%s", command.getKey(), owner.view instanceof SurfaceViewHolder, owner.view, owner.view.getSurface(), command.getMobParams()));
        }

    }
}
