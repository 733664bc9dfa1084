/*
 * A static map of owner registrations that keeps entries in the order they were added.
 */
package X;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.Reference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The age gate's route-argument registrations, keyed by a weak reference to the lifecycle owner
 * they were made for; an owner's entries are dropped when it is destroyed.
 */
public final class OwnerRegistry {
    /**
     * Keys match by identity, because java.lang.ref.Reference does not override equals, so a
     * lookup has to use the same Reference object that was put in.
     */
    public static final Map<Reference<LifecycleOwner>, Object> owners = new LinkedHashMap<>();

    private OwnerRegistry() {
    }
}
