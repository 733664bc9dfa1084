package common;

/**
 * Base of the engines registered with the hybrid engine.
 */
public class DefaultEngineHandler implements EngineHandler {
}
