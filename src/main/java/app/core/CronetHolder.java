/*
 * A volatile static field, so a value set on one thread is seen by others.
 */
package app.core;

/**
 * The Cronet engine's environment, set once the engine is loaded; null while no Cronet engine is present.
 */
public final class CronetHolder {
    public static volatile AppEnvironment environment;
}
