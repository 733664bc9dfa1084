package app.core;

import com.bytedance.i18n.location.api.InstrumentationProvider;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstrumentationLoader extends Lambda implements Function0 {
    public InstrumentationLoader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object result;
        // Any failure, including a failed cast, is caught and turned into null, so callers get the
        // provider or null.
        try {
            result = (InstrumentationProvider) ServiceFacade.getServiceInternal(InstrumentationProvider.class, false, 14);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return result instanceof Result.Failure ? null : result;
    }
}
