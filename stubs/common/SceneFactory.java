// Stand-in for the short-video player SDK's scene factory: makes the play scene of a feed.
package common;

public class SceneFactory {
    public Scene<FeedPlayState> create(SceneConfig config) {
        return new Scene<FeedPlayState>(config);
    }
}
