/*
 * A subscriber bound to one event kind when it is built. onEvent acts only for kind 11 and hands
 * the bus event, unchanged, to every listener in SearchPageEventRegistry.listeners.
 */
package X;

/**
 * Search page events from EventBus. Kind 11 tells the registered search page listeners that a
 * search result page opened.
 */
public final class SearchEventCallback implements EventSubscriber {
    public final int kind;

    public SearchEventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onEvent(BusEvent event) {
        // The static list is null until listeners are set, and then the event is dropped.
        if (kind == 11 && SearchPageEventRegistry.listeners != null) {
            for (SearchPageListener listener : SearchPageEventRegistry.listeners) {
                listener.onSearchResultPageOpen(event);
            }
        }
    }
}
