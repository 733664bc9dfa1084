/*
 * Contract for a factory whose create returns the service object, typed only as Object.
 */
package app.core;

/**
 * Makes the instance of one service when it is first asked for.
 */
public interface ServiceCreator {
    Object create();
}
