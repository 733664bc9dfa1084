package app.core;

/**
 * Interface for retrieving a current speed value.
 */
public interface SpeedProvider {
    
    /**
     * Returns the current speed.
     */
    double getSpeed();
}
