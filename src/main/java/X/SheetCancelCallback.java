/*
 * A stateless singleton Function0 whose invoke does nothing but return Unit, so it fits wherever a
 * Kotlin () -> Unit is expected.
 */
package X;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The ad call sheet's cancel callback: cancelling only closes the sheet, nothing else happens. */
public final class SheetCancelCallback implements Function0<Unit> {
    public static final SheetCancelCallback INSTANCE = new SheetCancelCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
