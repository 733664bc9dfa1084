package app.core;

/**
 * Companion of the classes whose static blocks construct it (ServiceLocator, OkHttp3PreConnectManager); it holds no
 * state.
 */
public final class Initializer {
}
