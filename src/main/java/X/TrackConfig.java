package X;

/**
 * Configuration a recorder track is built from; VETrackParams keeps its own defaults.
 */
public class TrackConfig {
}
