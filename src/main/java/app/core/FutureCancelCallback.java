/*
 * Kotlin function that cancels the held retrofit2 Call when invoked, discarding the value passed
 * in and returning Unit.
 */
package app.core;

import kotlin.Unit;
import retrofit2.Call;
import kotlin.jvm.functions.Function1;

public final class FutureCancelCallback implements Function1 {
    public final Call<Object> future;

    public FutureCancelCallback(Call<Object> future) {
        this.future = future;
    }

    @Override
    public final Object invoke(Object throwable) {
        this.future.cancel();
        return Unit.INSTANCE;
    }
}
