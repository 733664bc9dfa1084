/*
 * Read-only view of a player's position, size, bitrate, levels, duration and speed, plus a
 * listener setter.
 */
package app.core;

public interface PlayerInfo {
    long getCurrentPosition();
    int getWidth();
    int getHeight();
    float getBitrate();
    int getVideoLevel();
    long getDuration();
    int getQualityLevel();
    float getSpeed();
    void setListener(PlayerListener playerListener);
}
