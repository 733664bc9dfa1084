/*
 * Dependency container that gathers components from an explicit collection and from registrars,
 * stores one provider per component, and indexes those providers by interface class. Components of
 * kind 0 are looked up singly through providersByClass; every other kind is grouped into a
 * ProviderSet in setProvidersByClass. The maps are built under the instance lock, and follow-up
 * registrations collected there run only after the lock is released. flushDeferred then resolves
 * eager components and releases queued executor events. Lookups through setOf and getProvider
 * synchronize on the same instance.
 */
package app.core;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRuntime extends AbstractRuntime implements ComponentContainer {
    /**
     * Returned by setOf for a class with no registered set, so that method never returns null.
     */
    public static final EmptyProvider EMPTY_PROVIDER = new EmptyProvider();
    /**
     * Registrar providers that are still pending. Entries whose registrar was obtained or failed
     * to load are removed during construction, so only those that yielded null remain.
     */
    public final List<Provider2<ComponentRegistrar>> componentRegistrars;
    public final Map<Component2<?>, Provider2<?>> instancesByKey = new HashMap();
    public final Map<Class<?>, Provider2<?>> providersByClass = new HashMap();
    public final Map<Class<?>, ProviderSet<?>> setProvidersByClass = new HashMap();
    public final AtomicReference<Boolean> initialDefault = new AtomicReference<>();
    public final DeferredExecutor taskExecutor;
    public final ComponentCollector componentCollector;

    public ComponentRuntime(Executor executor, Iterable<Provider2<ComponentRegistrar>> iterable, Collection<Component2<?>> collection, ComponentCollectorImpl componentCollectorImpl) {
        this.taskExecutor = new DeferredExecutor(executor);
        this.componentCollector = componentCollectorImpl;
        ArrayList arrayList = new ArrayList();
        // The executor is itself registered as a component under three classes, and the container
        // under ComponentContainer, so other components can declare them as dependencies.
        arrayList.add(Component2.of(this.taskExecutor, DeferredExecutor.class, ExecutorEventBus.class, EventMarker.class));
        arrayList.add(Component2.of(this, ComponentContainer.class));
        Iterator<Component2<?>> it = collection.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Component2<?> next = it.next();
            // Null entries in the supplied collection are skipped.
            if (next != null) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator<Provider2<ComponentRegistrar>> it2 = iterable.iterator();
        while (it2.hasNext()) {
            arrayList2.add(it2.next());
        }
        this.componentRegistrars = arrayList2;
        ArrayList arrayList3 = new ArrayList();
        synchronized (this) {
            Iterator<Provider2<ComponentRegistrar>> it3 = this.componentRegistrars.iterator();
            while (it3.hasNext()) {
                Provider2<ComponentRegistrar> next2 = it3.next();
                try {
                    // A registrar that loads is expanded into its components. One that throws
                    // ComponentLoadException is dropped without failing construction, while a null
                    // result leaves the entry in componentRegistrars.
                    ComponentRegistrar componentRegistrar = next2.get();
                    if (componentRegistrar != null) {
                        arrayList.addAll(componentRegistrar.getComponents());
                        it3.remove();
                    }
                } catch (ComponentLoadException e) {
                    it3.remove();
                }
            }
            if (this.instancesByKey.isEmpty()) {
                ComponentSorter.sort(arrayList);
            } else {
                ArrayList arrayList4 = new ArrayList(this.instancesByKey.keySet());
                arrayList4.addAll(arrayList);
                ComponentSorter.sort(arrayList4);
            }
            Iterator<Component2<?>> it4 = arrayList.iterator();
            while (it4.hasNext()) {
                Component2<?> next3 = it4.next();
                ComponentProvider componentProvider = new ComponentProvider(this, next3);
                // Each component is keyed by itself and stored behind a LazyValue4 that wraps a
                // ComponentProvider bound to this container.
                this.instancesByKey.put(next3, new LazyValue4(componentProvider));
            }
            ArrayList arrayList5 = new ArrayList();
            Iterator<Component2<?>> it5 = arrayList.iterator();
            while (it5.hasNext()) {
                Component2<?> next4 = it5.next();
                // Kind 0 components are single-valued: the first component listing an interface
                // owns its providersByClass entry. A later one is queued as a DeferredRegistration
                // against that entry rather than overwriting it. For example, if A and B both list
                // X, X maps to A's provider and a registration pairing it with B's provider is
                // queued.
                if (next4.kind == 0) {
                    Provider2<?> provider2 = this.instancesByKey.get(next4);
                    Iterator it6 = next4.interfaces.iterator();
                    while (it6.hasNext()) {
                        Class<?> cls = (Class) it6.next();
                        if (!this.providersByClass.containsKey(cls)) {
                            this.providersByClass.put(cls, provider2);
                        } else {
                            arrayList5.add(new DeferredRegistration((DeferredProvider) this.providersByClass.get(cls), provider2));
                        }
                    }
                }
            }
            ((ArrayList) arrayList3).addAll(arrayList5);
            ArrayList arrayList6 = new ArrayList();
            HashMap hashMap = new HashMap();
            for (Map.Entry<Component2<?>, Provider2<?>> entry : this.instancesByKey.entrySet()) {
                Component2<?> key = entry.getKey();
                // Every other kind contributes to a set, so providers are first grouped per
                // interface class before anything is published.
                if (key.kind != 0) {
                    Provider2<?> value = entry.getValue();
                    Iterator it7 = key.interfaces.iterator();
                    while (it7.hasNext()) {
                        Class cls2 = (Class) it7.next();
                        if (!hashMap.containsKey(cls2)) {
                            hashMap.put(cls2, new HashSet());
                        }
                        ((Set) hashMap.get(cls2)).add(value);
                    }
                }
            }
            for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                // A class with no set yet gets a new ProviderSet over the grouped providers; for
                // an existing set, each provider becomes its own ProviderSetRegistration to apply
                // later.
                if (!this.setProvidersByClass.containsKey(entry2.getKey())) {
                    this.setProvidersByClass.put((Class) entry2.getKey(), new ProviderSet((Set) entry2.getValue()));
                } else {
                    Set<Provider2> set = (Set) entry2.getValue();
                    ProviderSet<?> providerSet = this.setProvidersByClass.get(entry2.getKey());
                    for (Provider2 provider22 : set) {
                        arrayList6.add(new ProviderSetRegistration(providerSet, provider22));
                    }
                }
            }
            ((ArrayList) arrayList3).addAll(arrayList6);
            // Validation runs after both maps are filled, and it adds entries only for classes
            // still missing, so it never replaces a real provider.
            validateDependencies();
        }
        // Queued registrations run outside the synchronized block, after every map has been
        // populated and validated.
        Iterator it8 = arrayList3.iterator();
        while (it8.hasNext()) {
            ((Runnable) it8.next()).run();
        }
        // Eager resolution happens only when a default flag has been stored in initialDefault.
        Boolean bool = this.initialDefault.get();
        if (bool != null) {
            flushDeferred(this.instancesByKey, bool.booleanValue());
        }
    }

    @Override
    public final synchronized <T> Provider2<Set<T>> setOf(Class<T> cls) {
        ProviderSet providerSet = this.setProvidersByClass.get(cls);
        if (providerSet != null) {
            return providerSet;
        }
        return EMPTY_PROVIDER;
    }

    /**
     * Returns null when neither a provider nor a placeholder is mapped for the class.
     */
    @Override
    public final synchronized <T> Provider2<T> getProvider(Class<T> cls) {
        return (Provider2) this.providersByClass.get(cls);
    }

    /**
     * Resolves components eagerly: lifecycle 1 always, lifecycle 2 only when z is true, and any
     * other lifecycle never. For example, with z false a lifecycle 2 component stays unresolved.
     * It then takes the executor's pending queue under the executor's lock, sets that field to
     * null, and dispatches each queued event outside the lock.
     */
    public final void flushDeferred(Map<Component2<?>, Provider2<?>> map, boolean z) {
        for (Map.Entry<Component2<?>, Provider2<?>> entry : map.entrySet()) {
            Component2<?> key = entry.getKey();
            Provider2<?> value = entry.getValue();
            int i = key.lifecycle;
            if (i == 1 || (i == 2 && z)) {
                value.get();
            }
        }
        DeferredExecutor deferredExecutor = this.taskExecutor;
        Queue<PendingEvent> queue;
        synchronized (deferredExecutor) {
            queue = deferredExecutor.queue;
            if (queue != null) {
                deferredExecutor.queue = null;
            } else {
                queue = null;
            }
        }
        if (queue != null) {
            for (PendingEvent pendingEvent : queue) {
                deferredExecutor.dispatch(pendingEvent);
            }
        }
    }

    /**
     * Checks every dependency of every registered component. A missing set dependency (type 2)
     * gets an empty ProviderSet, and a missing type 1 dependency aborts construction with
     * LocalizedException. Any other missing type gets a DeferredProvider placeholder, so a later
     * getProvider call finds an entry.
     */
    public final void validateDependencies() {
        for (Component2<?> component2 : this.instancesByKey.keySet()) {
            Iterator it = component2.dependencies.iterator();
            while (it.hasNext()) {
                Dependency dependency = (Dependency) it.next();
                if (dependency.type == 2 && !this.setProvidersByClass.containsKey(dependency.clazz)) {
                    this.setProvidersByClass.put(dependency.clazz, new ProviderSet<>(Collections.emptySet()));
                } else if (!this.providersByClass.containsKey(dependency.clazz)) {
                    switch (dependency.type) {
                        case 1:
                            throw new LocalizedException(String.format("Unsatisfied dependency for component %s: %s", component2, dependency.clazz));
                        case 2:
                            break;
                        default:
                            this.providersByClass.put(dependency.clazz, new DeferredProvider<>());
                            break;
                    }
                }
            }
        }
    }
}
