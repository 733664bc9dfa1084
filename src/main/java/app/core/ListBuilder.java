/*
 * Message builder whose initial state is the list-message default instance.
 */
package app.core;

public final class ListBuilder extends MessageBuilder implements BuilderContract {
    public ListBuilder() {
        super(ListDefault.defaultInstance);
    }
}
