/*
 * Contract for sampling speed: feed size, duration and timestamp samples, then read the average
 * and the sample count.
 */
package app.core;

public interface SpeedMonitor {
    void calculateSpeed();

    int getAverageSpeed();

    int getSampleCount();

    void monitorVideoSpeed(double size, double duration, long timestamp);

    void setSampleInterval(int interval);

    void setSpeedQueueSize(int size);

    void start();
}
