/*
 * A constant holder: INSTANCE is a shared immutable empty list, so iterating over it does nothing
 * and adding to it throws.
 */
package core;

import java.util.Collections;
import java.util.List;

/**
 * The lite build's manifest components that ComponentsCompat switches on or off. This build's
 * manifest declares none of them, so the list is empty.
 */
public final class LiteComponents {
    public static final List<String> INSTANCE = Collections.emptyList();

    private LiteComponents() {
    }
}
