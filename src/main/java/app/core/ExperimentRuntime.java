/*
 * Static state for client experiments: a queue of (String, ExperimentSpec, String) triples that
 * PendingEventFlusher replays, a lazily computed value, and slots for the application, reporter
 * and key order.
 */
package app.core;

import android.app.Application;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

public final class ExperimentRuntime {
    public static final ExperimentRuntime instance;
    public static final KProperty[] delegatedProperties;
    public static final Lazy lazyValue;
    public static final List<Triple<String, ExperimentSpec<?>,
            String>> pendingEvents;
    public static Application app;
    public static EventReporter reporter;
    public static Function2<? super String, ? super String, Integer> keyOrder;

    static {
        KProperty[] kps = new KProperty[1];
        KClass ref = Reflection.getOrCreateKotlinClass(ExperimentRuntime.class);
        // Describes the Kotlin property clientExperimentLayer, whose getter returns a Map.
        PropertyReference1Impl prop = new PropertyReference1Impl(ref,
                "clientExperimentLayer", "getClientExperimentLayer()Ljava/util/Map;");
        kps[0] = prop;
        delegatedProperties = kps;
        instance = new ExperimentRuntime();
        // Copy-on-write, so iterating it sees a snapshot while other threads add.
        pendingEvents = new CopyOnWriteArrayList<>();
        new HashMap<>();
        // Kotlin's default lazy is synchronized: the supplier runs once, on first access.
        lazyValue = LazyKt.lazy(new ClientExperimentIntsSupplier());
    }
}
