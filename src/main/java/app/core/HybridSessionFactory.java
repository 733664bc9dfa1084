package app.core;

/**
 * Creates and starts a {@link HybridSession} for the given URL.
 */
public final class HybridSessionFactory {

    public static HybridSession create(String url, ResourceLoadResult resLoadResult) {
        // Started before loadResult is set; a null resLoadResult leaves the field unchanged.
        HybridSession session = new HybridSession(url);
        session.start();
        if (resLoadResult != null) {
            session.loadResult = resLoadResult;
        }
        return session;
    }

}
