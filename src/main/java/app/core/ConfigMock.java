package app.core;

/**
 * The AB mock set-up the config center runs with: the user id mock data is kept under (the host's
 * resolveAbMockCurrentUid).
 */
public final class ConfigMock {
    public final String uid;

    public ConfigMock(String uid) {
        this.uid = uid;
    }
}
