/*
 * Pause is the single operation asked of the player.
 */
package X;

/**
 * The edit preview's music player.
 */
public interface AudioPlayer {
    void pause();
}
