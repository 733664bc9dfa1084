/*
 * A node in a tree of component contexts; subclasses place it by supplying getParent. Each context
 * owns a ComponentContainer whose parent container comes from its parentProvider, and attach and
 * detach add it to or remove it from that parent's children. findComponents searches breadth-first
 * downward from this node, and findComponent picks from those results.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Page state, activity and context come from the parent. Mob data is read locally first, then from
 * the parent.
 */
public abstract class BaseComponentContext implements ViewHost {

    /**
     * The container is built with a ParentItemLookup over this object, and its parentProvider is
     * what attach and detach ask for the parent container.
     */
    public final ComponentContainer node;

    public BaseComponentContext() {
        node = new ComponentContainer(new ParentItemLookup(this));
    }

    /**
     * Kept in insertion order; a later put for an existing key replaces the value but keeps the
     * key's original position.
     */
    public final Map<String, String> mobData = new LinkedHashMap<>();

    @Override
    public LifecycleOwner getPageState() {
        ViewHost parent = getParent();
        if (parent != null) {
            return parent.getPageState();
        }
        return null;
    }

    @Override
    public final <K extends Component> K findComponent(Class<K> clazz, Function1<? super K, Boolean> predicate) {
        // Because the results are in breadth-first order, with no predicate the shallowest match
        // wins; with a predicate the first passing one in that order wins; null comes back when
        // nothing matches.
        List<K> components = findComponents(clazz);
        if (components.isEmpty()) {
            return null;
        }
        if (predicate == null) {
            return CollectionsKt.first(components);
        }
        for (K component : components) {
            if (predicate.invoke(component)) {
                return component;
            }
        }
        return null;
    }

    /**
     * Adds this node to the parent's children so parent searches can reach it; detach undoes this.
     * Does nothing without a parent.
     */
    public final void attach() {
        ComponentContainer self = node;
        // The parent is asked for afresh on each call, and children is a set, so attaching twice
        // leaves a single entry.
        ComponentContainer parent = self.parentProvider.invoke();
        if (parent != null) {
            ((Set) parent.children).add(self);
        }
    }

    public final void detach() {
        ComponentContainer self = node;
        // This must find the same parent container that attach used, or the node stays in the old
        // parent's children.
        ComponentContainer parent = self.parentProvider.invoke();
        if (parent != null) {
            ((Set) parent.children).remove(self);
        }
    }

    @Override
    public BaseActivity getActivity() {
        ViewHost parent = getParent();
        if (parent != null) {
            return parent.getActivity();
        }
        return null;
    }

    @Override
    public Context getContext() {
        // Falls back to the application when there is no parent or the parent returns no context.
        ViewHost parent = getParent();
        if (parent != null) {
            Context context = parent.getContext();
            if (context != null) {
                return context;
            }
        }
        return AppContextManager.application;
    }

    // Breadth-first search; a container that provides the component is not descended into.
    public final <K extends Component> List<K> findComponents(Class<K> clazz) {
        ComponentContainer self = node;

        // Example: root R has children A and B, A holds the component, and B does not but B's
        // child C does; the result is A's component then C's.
        final List<K> dispatchers = new ArrayList<>();
        final Queue<ComponentContainer> children = new LinkedList<>();
        // The search starts at this node itself, so a component held here is the only result and
        // no child is searched.
        children.offer(self);
        while (!children.isEmpty()) {
            final ComponentContainer child = children.poll();
            final ConcurrentHashMap components = (child == null) ? null : child.components;
            // The map is looked up by the exact requested class, so a component stored under a
            // supertype or subtype key does not match.
            final Object dispatcher = (components == null) ? null : components.get(clazz);
            // The search does not descend into a container that holds the component, so providers
            // below it are not found.
            if (dispatcher instanceof Component)
            {
                dispatchers.add((K) dispatcher);
                continue;
            }

            final Set<ComponentContainer> set = (child == null) ? null : child.children;
            if (set != null) {
                // The cast requires children to be a CopyOnWriteArraySet. Iterating it walks a
                // snapshot, so attach or detach during the search does not throw.
                for (final ComponentContainer subChild : (CopyOnWriteArraySet<ComponentContainer>) set) {
                    // Children are queued in the set's insertion order, which is attach order, so
                    // siblings come out in the order they were attached.
                    children.offer(subChild);
                }
            }
        }
        return dispatchers;
    }

    public final <K extends Component> K getComponent(Class<K> clazz) {
        return node.getComponent(clazz);
    }

    public final void putMobData(String key, String value) {
        mobData.put(key, value);
    }

    @Override
    public final String getMobData(String key) {
        // A key present locally, even with a null value, is not looked up in the parent; that case
        // returns "".
        if (mobData.containsKey(key)) {
            String value = mobData.get(key);
            if (value != null) {
                return value;
            }
        } else {
            ViewHost parent = getParent();
            if (parent != null) {
                String value = parent.getMobData(key);
                if (value != null) {
                    return value;
                }
            }
        }
        // Reached when the value is missing everywhere: there is no parent, the parent returns
        // null, or the local key holds null.
        return "";
    }

}
