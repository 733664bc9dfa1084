/*
 * Maps component classes to instances. setComponents swaps the whole map rather than merging, so
 * later lookups see only the new map.
 */
package X;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The components of one feed item holder, by the class they are looked up under
 * (BaseViewHolder.getComponent / getFeedState). onInit installs them with setComponents.
 */
public class ContextHolder {
    /**
     * Insertion-ordered and empty until replaced, so a lookup before setComponents returns null.
     */
    public Map<Class<? extends HolderComponent>, HolderComponent> components = new LinkedHashMap<>();

    public void setComponents(Map<Class<? extends HolderComponent>, HolderComponent> map) {
        // Keeps the caller's map itself, not a copy, so later changes to that map show through
        // here.
        this.components = map;
    }

    /** The component registered under the class; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) components.get(type);
    }
}
