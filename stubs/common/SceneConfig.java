// Stand-in for the short-video player SDK's scene config: the scene's key, the player it drives and its list type.
package common;

public class SceneConfig {
    public String key;
    public FeedPlayer player;
    public String listType;
}
