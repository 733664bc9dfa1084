// Stand-in for ByteDance's region SDK instrumentation slot: the platform-instrumentation service, looked up once.
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InstrumentationHolder {
    public static final Lazy<Object> provider = LazyKt.lazy(new InstrumentationLoader());
}
