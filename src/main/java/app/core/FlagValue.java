/*
 * Lazily resolves one named configuration value and caches it per global generation, so bumping
 * the shared generation counter invalidates every instance's cache. Resolution tries a URI-backed
 * cursor first, then a provider lookup unless skipped, then the default. A pending snapshot in the
 * store, when present, overrides all of these. Subclasses supply decode to turn raw strings into
 * typed values, and flagStore must be set before the first read or getValue throws.
 */
package app.core;

import android.net.Uri;
import android.os.Binder;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FlagValue {
  public static final Object LOCK = new Object();

  public static volatile FlagStore flagStore = null;
  public static final AtomicInteger generation;

  static {
    new AtomicReference<>();
    generation = new AtomicInteger();
  }

  public final String name;
  public final FlagBuilder config;
  public final Object defaultValue;

  /**
   * Starts at -1 so the first read always resolves, because the generation counter starts at 0.
   */
  public volatile int cachedGeneration = -1;
  public volatile Object cachedValue;

  public FlagValue(FlagBuilder config, String name, Object defaultValue) {
    if (config.uri == null) throw new IllegalArgumentException("");
    this.config = config;
    this.name = name;
    this.defaultValue = defaultValue;
  }

  public abstract Object decode(Object raw);

  public final Object getValue() {
    int currentGeneration = generation.get();
    // Double-checked: the volatile check skips the lock on cache hits, and the recheck under the
    // lock keeps two threads from both resolving the value.
    if (cachedGeneration < currentGeneration) {
      synchronized (this) {
        if (cachedGeneration < currentGeneration) {
          FlagStore store = flagStore;
          if (store == null) {
            throw new IllegalStateException("");
          }

          ValueCursor resolver = null;
          Object localResult = null;
          if ((config.uri == null)) {
            resolver = DefaultFlagSource.load();
          } else if (UriGate.isAllowed(store.context, config.uri)) {
            resolver = ContentQueryParams.create(store.context.getContentResolver(), config.uri, CursorOptions.DEFAULT_OPTIONS);
          }

          if (resolver != null) {
            Object rawLocal = resolver.get(name);
            if (rawLocal != null) {
              localResult = decode(rawLocal);
            }
          }

          Object value;
          if (localResult != null) {
            value = localResult;
          } else {
            if (!config.skipProvider) {
              ProviderInfo providerInfo = ProviderInfo.lookup(store.context);
              String projection = config.skipProvider ? null : name;
              String providerResult = null;
              if (providerInfo.authority != null) {
                try {
                  FlagFetchTask task = new FlagFetchTask(providerInfo, projection);
                  Object fetched;
                  try {
                    fetched = task.fetch();
                  } catch (SecurityException e) {
                    // Retry with the caller's identity cleared.
                    long identity = Binder.clearCallingIdentity();
                    try {
                      fetched = task.fetch();
                    } finally {
                      Binder.restoreCallingIdentity(identity);
                    }
                  }
                  providerResult = (String) fetched;
                } catch (IllegalStateException | SecurityException | NullPointerException e) {
                  providerResult = null;
                }
              }

              value = providerResult == null ? null : decode(providerResult);
            } else {
              value = null;
            }
            if (value == null) {
              value = defaultValue;
            }
          }

          // A present snapshot replaces the value found above; if the snapshot lacks this URI or
          // name, value becomes defaultValue even when the provider returned one.
          Outcome override = (Outcome) store.pending.get();
          if (override.isPresent()) {
            FlagSnapshot snapshot = (FlagSnapshot) override.getValue();
            Uri flagUri = config.uri;
            String overrideValue = null;
            if (flagUri != null) {
              FlagMap flags = (FlagMap) snapshot.values.get(flagUri.toString());
              if (flags != null) {
                overrideValue = (String) flags.get(String.valueOf(name));
              }
            }
            value = overrideValue == null ? defaultValue : decode(overrideValue);
          }

          // cachedValue is written before cachedGeneration, so a thread that sees the new
          // generation without locking also sees the matching value.
          cachedValue = value;
          cachedGeneration = currentGeneration;
        }
      }
    }
    return cachedValue;
  }
}
