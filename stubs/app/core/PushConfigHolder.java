// Stand-in for ByteDance push SDK's config holder: the one PushConfigStore of the process.
package app.core;

public final class PushConfigHolder {
    public static final PushConfigStore store = new PushConfigStore();
}
