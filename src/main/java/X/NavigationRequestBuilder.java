/*
 * A mutable holder whose event is null until it is set.
 */
package X;

/**
 * A navigation as the governance handlers see it.
 */
public final class NavigationRequestBuilder {
    public NavigationEvent event;
}
