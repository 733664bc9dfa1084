/*
 * StringEventHub specialised to PlayRequest, whose only addition is a static INSTANCE.
 */
package app.core;

public final class ObjectEventHub extends StringEventHub<PlayRequest> {
    public static final ObjectEventHub INSTANCE = new ObjectEventHub();
}
