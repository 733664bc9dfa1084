// Stand-in for the short-video player SDK's play scene: a playlist driven by one player, started and destroyed with its page.
package common;

public class Scene<S> {
    public final SceneConfig config;
    public final PlaylistAdapter playlist = new PlaylistAdapter();
    public volatile boolean started;
    public volatile boolean destroyed;

    public Scene(SceneConfig config) {
        this.config = config;
    }

    public void start() {
        if (!destroyed) {
            started = true;
        }
    }

    public void destroy() {
        started = false;
        destroyed = true;
        playlist.submitList(null);
    }

    public Object getPlaylist() {
        return playlist;
    }
}
