package app.core;

/** Holds lazily initialized values. */
public final class SdkDispatchers {
    /** Lazily initialized from [NullValueProvider]. */
    public static final LazyValue5 dispatcher = LazyKt.lazy(NullValueProvider.instance);

    /** Lazily initialized from [EmptyValueProvider]. */
    public static final LazyValue5 backgroundDispatcher = LazyKt.lazy(EmptyValueProvider.instance);

    /**
     * Both lazies are static, so they are shared regardless of this instance.
     */
    public static final SdkDispatchers INSTANCE = new SdkDispatchers();
}
