/*
 * Holds components keyed by their class and resolves lookups by climbing a parent chain, asking a
 * function for the parent each time. The map and the child set are concurrent collections, so
 * other threads can change them during a lookup.
 */
package app.core;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function0;

public final class ComponentContainer {
	public final Function0<ComponentContainer> parentProvider;
	public final Set<ComponentContainer> children;
	public final ConcurrentHashMap<Class<? extends Component>, Component> components;

	public ComponentContainer(ParentItemLookup parentItem) {
		this.parentProvider = parentItem;
		this.children = new CopyOnWriteArraySet<>();
		this.components = new ConcurrentHashMap<>();
	}

	/**
	 * Looks the component up here first, then in the parent chain.
	 */
	public final <T extends Component> T getComponent(Class<T> componentClass) {
		Component component;
		if (this.components != null) {
			component = this.components.get(componentClass);
		} else {
			component = null;
		}
		if (component != null) {
			return (T) component;
		}
		// The parent is fetched again on every miss, so the lookup follows the current chain. It
		// ends with null at a container whose provider returns null.
		ComponentContainer parent = this.parentProvider.invoke();
		if (parent != null) {
			return parent.getComponent(componentClass);
		}
		return null;
	}
}
