// Stand-in for the short-video player SDK's playback config that a feed applies to its player when it shows.
package common;

public class PlaybackConfig {
}
