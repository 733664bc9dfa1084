package app.core;

/**
 * State of the AB mock config center set up by AbMockInitializer: the client over the host AB
 * service (null until then).
 */
public final class AppStateHolder {
    public static final AppStateHolder INSTANCE = new AppStateHolder();

    public volatile AbMockClient service;

    public static AppStateHolder getInstance() {
        return INSTANCE;
    }
}
