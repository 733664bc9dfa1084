/*
 * When run, attaches the view's current surface to the owner's player context again and then
 * resumes playback; the surface is read at run time.
 */
package app.core;

import java.util.Objects;

public final class ResumeSurfaceTask implements Runnable {
    public final PlayerSurfaceController owner;

    public ResumeSurfaceTask(PlayerSurfaceController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.host.setSurface(owner.view.getSurface());
        owner.host.resume();
        Objects.toString(owner.view.getSurface());

    }
}
