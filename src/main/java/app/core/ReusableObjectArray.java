package app.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serializable class whose state is mostly static pool fields: an atomic pool reference, an atomic
 * size starting at zero and a hit count. Each instance's elements array has length zero.
 */
public final class ReusableObjectArray implements Serializable {
    public static int hitCacheSize;
    public static final PoolCompanion Companion = new PoolCompanion();
    public static final AtomicReference<ReusableObjectArray> sPool = new AtomicReference<>();
    public static final AtomicInteger sPoolSize = new AtomicInteger(0);
    public final Object[] elements = new Object[0];
}
