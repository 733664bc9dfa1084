/*
 * One shared instance whose two volatile fields start null and are assigned later, so a reader on
 * any thread sees the latest assignment.
 */
package app.core;

/**
 * State of the AB mock config center set up by AbMockInitializer: the client over the host AB
 * service and the mock set-up it runs with (null until then).
 */
public final class AppStateHolder {
    public static final AppStateHolder INSTANCE = new AppStateHolder();

    public volatile AbMockClient service;
    public volatile ConfigMock configMock;

    public static AppStateHolder getInstance() {
        return INSTANCE;
    }
}
