package common;

/**
 * An engine registered with the hybrid engine.
 */
public interface EngineHandler {
}
