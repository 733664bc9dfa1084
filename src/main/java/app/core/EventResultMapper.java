/*
 * One-argument function that casts its input to Response3 and copies the code and message into a
 * new ResponseResult whose third argument is null. Any other input type throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventResultMapper extends Lambda implements Function1 {
    public EventResultMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Response3 response = (Response3) obj;
        int i = response.code;
        String message = response.message;
        return new ResponseResult<>(i, message, null);
    }
}
