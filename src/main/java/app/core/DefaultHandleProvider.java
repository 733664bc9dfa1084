/*
 * Renderer whose player handle is an EmptyPlayerHandle, one per provider and returned on every
 * call.
 */
package app.core;

public final class DefaultHandleProvider extends SceneRenderer {
    public final EmptyPlayerHandle handle = new EmptyPlayerHandle();

    @Override
    public final PlaybackScene getPlayerHandle() {
        return this.handle;
    }
}
