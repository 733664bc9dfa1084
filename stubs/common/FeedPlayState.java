// Stand-in for the short-video player SDK's play state of a feed scene (the type a scene is kept under).
package common;

public class FeedPlayState {
}
