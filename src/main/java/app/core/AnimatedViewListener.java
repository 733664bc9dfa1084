package app.core;

/** Hears the animation events of an animated image view. */
public interface AnimatedViewListener {
}
