// Stand-in for the short-video player SDK's per-item play options (the feed sets none).
package common;

public class PlayOptions {
}
