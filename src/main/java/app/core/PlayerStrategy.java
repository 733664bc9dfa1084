/*
 * Abstract player strategy holding a mode and state-change callback, with curve-adjust and reset
 * operations.
 */
package app.core;

public abstract class PlayerStrategy {
    public int mode;
    public abstract void applyCurve(float factor, int adjustMode);
    public abstract void reset();
    
    public OnStateChangeListener callback;
}
