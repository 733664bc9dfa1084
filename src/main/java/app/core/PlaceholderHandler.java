/*
 * Handler subclass with only an empty public constructor, adding no behavior.
 */
package app.core;

public final class PlaceholderHandler extends HandlerBase{

    public PlaceholderHandler() {
    }
}
