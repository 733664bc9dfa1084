/*
 * Kotlin function that cancels the wrapped retrofit2 Call when invoked. Its argument is ignored
 * and it returns Unit.
 */
package app.core;

import kotlin.Unit;
import retrofit2.Call;
import kotlin.jvm.functions.Function1;

public final class FutureCancelAction implements Function1 {
    public final Call<Object> target;

    public FutureCancelAction(Call<Object> call) {
        this.target = call;
    }

    @Override
    public final Object invoke(Object unused) {
        this.target.cancel();
        return Unit.INSTANCE;
    }
}
