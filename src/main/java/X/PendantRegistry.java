/*
 * A static slot map backed by ConcurrentHashMap and shared by every caller.
 */
package X;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The pendant hosts registered by slot (BasePendantManager reads slot 0); null for a slot nobody
 * registered.
 */
public final class PendantRegistry {
    public static final ConcurrentHashMap<Integer, Object> slots = new ConcurrentHashMap<>();

    public static Object get(int slot) {
        // The int slot is boxed to an Integer key; a slot that was never put returns null.
        return slots.get(slot);
    }
}
