package app.core;

import kotlin.SafePublicationLazyImpl;
import kotlin.jvm.functions.Function0;

/**
 *  Namespace for lazy factory methods.
 *
 */

public class LazyWithMode
{
    /**
     *  Create a lazy object with the specified mode and initializer.
     *
     *  @param  mode            the mode
     *  @param  initializer     the initializer block
     *
     *  @return the new lazy object
     *
     *  @param  <T>             the lazy value type
     *
     *  @throws UnknownLazyModeException    unknown lazy mode
     */

    public static <T> Lazy<T> lazyWithMode(
        LazyMode mode, Function0<? extends T> initializer
    )   {
        // A null mode throws NullPointerException from the switch before any case is tried.
        switch (mode) {

        case SYNCHRONIZED:
            // This uses the same constructor arguments as lazy() below.
            return new SynchronizedLazy<T>(initializer, null, 2, null);

        case PUBLICATION:
            // The initializer may run more than once under contention, but only one result is
            // kept.
            return new SafePublicationLazyImpl<T>(initializer);

        case NONE:
            return new UnsafeLazy<>(initializer);

        default:
            // Any mode not handled above ends here.
            throw new UnknownLazyModeException();

        }
    }

    /**
     *  Create a lazy object with the specified initializer.
     *
     *  @param  initializer     the initializer block
     *
     *  @return the new lazy object
     *
     *  @param  <T>             the lazy value type
     */

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer)
    {
        return new SynchronizedLazy<T>(initializer, null, 2, null);
    }
}
