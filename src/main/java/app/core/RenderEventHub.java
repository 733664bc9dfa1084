/*
 * Fixes StringEventHub's type parameter to String, giving one hub type for string events.
 */
package app.core;

public final class RenderEventHub extends StringEventHub<String> {
    /**
     * Single shared instance. It adds nothing beyond a String-typed StringEventHub.
     */
    public static final RenderEventHub INSTANCE = new RenderEventHub();
}
