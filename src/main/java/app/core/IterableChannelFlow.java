/*
 * Merges several flows into one channel by collecting all sources at once. produceImpl makes a
 * BufferedChannel with the stored capacity and SUSPEND overflow. It wraps that channel in a
 * ProducerCoroutine whose context joins the scope's context with this flow's, and starts it
 * running the collectTo function. collectTo launches one child coroutine per source, each sending
 * into a shared SendingCollector, and returns without waiting for them.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class IterableChannelFlow<T> extends app.core.ChannelFlowBase<T> {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.Iterable<app.core.CrashLogsFlow<T>> sources;
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.core.ProducedChannel<T> produceImpl(@org.jetbrains.annotations.NotNull()
    app.core.CoroutineScope scope) {
        CoroutineContext context = this.context;
        int capacity = this.capacity;
        Function2 function = getCollectToFun$kotlinx_coroutines_core();
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        CoroutineStart start = CoroutineStart.DEFAULT;
        BufferedChannel channel = ChannelFactory.create(capacity, overflow, 4);
        CoroutineContext coroutineContext = CoroutineContexts.newCoroutineContext(scope, context);
        ProducerCoroutine<T> coroutine = new ProducerCoroutine<>(coroutineContext, channel);
        coroutine.start(start, coroutine, function);
        return coroutine;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object collectTo(@org.jetbrains.annotations.NotNull()
    app.core.ProducerScope<? super T> scope, @org.jetbrains.annotations.NotNull()
    app.core.ContinuationCallback2<? super kotlin.Unit> completion) {
        SendingCollector collector = new SendingCollector<>(scope);
        for (CrashLogsFlow<T> source : sources) {
            // Sources run concurrently, so values from different sources may interleave; nothing
            // here orders one source's values against another's.
            CoroutineBuilders.launch(scope, null, null, new CollectSourceBlock(source, collector, null), 3);
        }
        return Unit.INSTANCE;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final app.core.ChannelFlowBase<T> create(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.CoroutineContext context, int capacity, @org.jetbrains.annotations.NotNull()
    app.core.BufferOverflow onBufferOverflow) {
        Iterable<CrashLogsFlow<T>> iterable = sources;
        // The copy shares the same sources object and takes the new context, capacity and
        // overflow.
        return new IterableChannelFlow<>(iterable, context, capacity, onBufferOverflow);
    }
    
    public IterableChannelFlow(@org.jetbrains.annotations.NotNull()
    java.lang.Iterable<? extends app.core.CrashLogsFlow<? extends T>> sources, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.CoroutineContext context, int capacity, @org.jetbrains.annotations.NotNull()
    app.core.BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The Iterable is kept by reference, not copied, and is iterated afresh on each collectTo,
        // so later changes to it affect later collections.
        this.sources = (Iterable<CrashLogsFlow<T>>) (Iterable) sources;
    }
}
