/*
 * Resolves a JSON adapter for a type, with an optional annotation set, by asking each factory in
 * order and caching the first non-null result. Caller-supplied factories are asked first and the
 * five built-ins last. A per-thread stack of in-flight lookups lets a factory that asks for the
 * same type again receive a LookupCall placeholder instead of recursing without end. The
 * placeholder is bound to the real producer once it is found. The cache is locked on its own
 * monitor; the in-progress stack needs no lock because it is thread-local.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class JsonAdapterRegistry {

  /**
   * Built-in factories in fixed priority order, filled once by the static block.
   */
  public static final List<TypeAdapterFactory> DEFAULT_FACTORIES = new ArrayList(5);
  /**
   * Keyed by the canonical type, or by a [type, annotations] list. Every access is synchronized on
   * the map itself.
   */
  public final Map<Object, ProducerContext<?>> adapterCache = new LinkedHashMap();
  public final List<TypeAdapterFactory> factories;
  /**
   * Lookups in progress on the current thread, innermost last. The list is removed once empty, so
   * no list stays attached to the thread.
   */
  public final ThreadLocal<List<LookupCall<?>>> inProgress = new ThreadLocal<>();
  
  static {
    ((ArrayList) DEFAULT_FACTORIES).add(JsonAdapters.ADAPTER_1);
    ((ArrayList) DEFAULT_FACTORIES).add(BaseCollectionProducer.INSTANCE);
    ((ArrayList) DEFAULT_FACTORIES).add(MapTypeAdapters.INSTANCE);
    ((ArrayList) DEFAULT_FACTORIES).add(ArrayTypeAdapters.INSTANCE);
    ((ArrayList) DEFAULT_FACTORIES).add(ObjectTypeAdapters.INSTANCE);
  }

  public JsonAdapterRegistry(final ConverterList converterList) {
    final List<TypeAdapterFactory> list = DEFAULT_FACTORIES;
    ArrayList<TypeAdapterFactory> arrayList = new ArrayList<>(converterList.factories.size() + list.size());
    arrayList.addAll(converterList.factories);
    arrayList.addAll(list);
    // Custom factories come before the defaults, so a caller's factory wins over a built-in for
    // the same type. The combined list cannot be changed afterwards.
    factories = Collections.unmodifiableList(arrayList);
  }

  public final <T> ProducerContext<T> getAdapter(final Type type) {
    return getAdapterWithAnnotations(type, JsonAnnotations.NO_ANNOTATIONS);
  }

  public final <T> ProducerContext<T> getAdapterWithAnnotations(final Type type, final Set<? extends Annotation> set) {
    // The canonical form lets equal types built from different Type implementations share one
    // cache entry.
    Type canonicalize = TypeUtils2.canonicalize(type);
    // Without annotations the type alone is the cache key
    Object cacheKey = set.isEmpty() ? canonicalize : Arrays.asList(new Object[]{canonicalize, set});
    synchronized (this.adapterCache) {
      ProducerContext<?> producerContext = this.adapterCache.get(cacheKey);
      if (producerContext != null) 
        return (ProducerContext<T>) producerContext;
    }
    List<LookupCall<?>> list = this.inProgress.get();
    if (list == null) {
      list = new ArrayList<>();
      this.inProgress.set(list);
    } else {
      // A nested request for a key already being resolved on this thread returns the pending
      // LookupCall. That call delegates to the real producer once it is set.
      for (int i = 0, size = list.size(); i < size; i++) {
        LookupCall<?> lookupCall2 = list.get(i);
        if (lookupCall2.key.equals(cacheKey)) {
          return (ProducerContext<T>) lookupCall2;
        }
      }
    }
    LookupCall<T> lookupCall3 = new LookupCall<T>(cacheKey);
    list.add(lookupCall3);
    try {
      for (int i2 = 0, size2 = this.factories.size(); i2 < size2; i2++) {
        ProducerContext<T> producerContext2 = (ProducerContext<T>) this.factories.get(i2).create(canonicalize, set, this);
        if (producerContext2 != null) {
          lookupCall3.producer = producerContext2;
          // Nulling the key marks the placeholder as bound to its producer.
          lookupCall3.key = null;
          synchronized (this.adapterCache) {
            this.adapterCache.put(cacheKey, producerContext2);
          }
          return producerContext2;
        }
      }
    } finally {
      // Pops this lookup whether a factory matched, none did, or one threw, so the stack stays
      // balanced for enclosing lookups.
      list.remove(list.size() - 1);
      if (list.isEmpty()) {
        this.inProgress.remove();
      }
    }
    Objects.toString(canonicalize);
    set.toString();
    // Reached only when every factory returned null for the type.
    throw new IllegalArgumentException("");
  }
}
