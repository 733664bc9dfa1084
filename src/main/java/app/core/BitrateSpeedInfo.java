/*
 * Exposes a speed and a bitrate as a pair of doubles.
 */
package app.core;

public interface BitrateSpeedInfo {
    double getSpeed();

    double getBitrate();
}
