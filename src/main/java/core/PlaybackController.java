/*
 * A player contract: setters for a string data source and a listener, plus two loading entry
 * points, one of which takes a source and a flag.
 */
package core;

/**
 * A player the player kit drives: its data source, its listener, and loading (optionally with a
 * flag).
 */
public interface PlaybackController {
    void setDataSource(String dataSource);

    void setListener(PlaybackListener listener);

    void load();

    void loadWithFlag(String source, boolean flag);
}
