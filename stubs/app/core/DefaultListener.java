// Stand-in for ByteDance push SDK's default engine listener: the app adds no behaviour to the SDK's
// callbacks.
package app.core;

public final class DefaultListener {
    public static final DefaultListener INSTANCE = new DefaultListener();

    private DefaultListener() {
    }
}
