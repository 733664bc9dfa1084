// Stand-in for the short-video player SDK's entry point: creates players and hands out the scene factory.
package common;

public class PlayerService {
    private static final PlayerService INSTANCE = new PlayerService();
    private final SceneFactory sceneFactory = new SceneFactory();

    public static PlayerService get() {
        return INSTANCE;
    }

    public FeedPlayer createPlayer(PlayerSpec spec) {
        return new FeedPlayer(spec);
    }

    public Object sceneFactory() {
        return sceneFactory;
    }
}
