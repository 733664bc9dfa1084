/*
 * StringEventHub fixed to String, whose only addition is a static INSTANCE.
 */
package app.core;

public final class StringEventHubB extends StringEventHub<String> {
    public static final StringEventHubB INSTANCE = new StringEventHubB();
}
