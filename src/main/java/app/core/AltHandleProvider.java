/*
 * Renderer whose player handle is one StrategyScenePageListener, created with the provider and
 * returned on every call.
 */
package app.core;

public final class AltHandleProvider extends SceneRenderer {
    public final StrategyScenePageListener handle = new StrategyScenePageListener();

    @Override
    public final PlaybackScene getPlayerHandle() {
        return this.handle;
    }
}
