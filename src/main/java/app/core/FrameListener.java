/*
 * Abstract sink for per-frame timing samples; subclasses decide how each sample is accumulated.
 */
package app.core;

/**
 * A receiver of frame samples from PerfRegistry: each sample is how far a frame ran over one frame
 * interval (ms; negative when it was early).
 */
public abstract class FrameListener {
    public abstract void addSample(long sample);
}
