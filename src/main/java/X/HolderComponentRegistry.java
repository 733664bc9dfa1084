/*
 * A public mutable list of component listeners; ArrayList keeps insertion order and accepts
 * duplicates.
 */
package X;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners a feed item holder forwards its lifecycle calls to, in registration order.
 */
public final class HolderComponentRegistry {
    public final List<ComponentListener> components = new ArrayList<>();
}
