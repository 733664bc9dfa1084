/*
 * Checks that DualRunnableCallback runs the first function on triggerPrimary and the second on
 * triggerSecondary, appending to one builder in call order.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import kotlin.Unit;

import org.junit.Test;

public class DualRunnableCallbackTest {
    @Test
    public void eachTriggerRunsItsOwnAction() {
        StringBuilder ran = new StringBuilder();
        // Each lambda returns Unit.INSTANCE to satisfy a Kotlin function type called from Java.
        DualRunnableCallback callback = new DualRunnableCallback(
                () -> { ran.append("primary "); return Unit.INSTANCE; },
                () -> { ran.append("secondary"); return Unit.INSTANCE; });

        callback.triggerPrimary();
        callback.triggerSecondary();
        assertEquals("primary secondary", ran.toString());
    }
}
