/*
 * Both map levels are ConcurrentHashMap, so lookups and removals from several threads need no
 * outer lock, and neither level accepts null keys or values.
 */
package X;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The UG bus callback center: the registered callbacks, by callback type and then by key. An
 * owner's entry is dropped when the owner is destroyed (UgCallbackCenter$2), and a type whose map
 * runs empty is dropped with it.
 */
public final class UgCallbackCenter {
    public static final ConcurrentHashMap<Type, ConcurrentHashMap<CallbackKey, Object>> callbacksByType = new ConcurrentHashMap<>();
}
