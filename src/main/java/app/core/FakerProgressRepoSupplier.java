/*
 * A zero-argument supplier that returns the KevaImpl repository named "Faker_Progress_Simulator",
 * requested with mode 0 on each call.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FakerProgressRepoSupplier extends Lambda implements Function0 {

    public FakerProgressRepoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("Faker_Progress_Simulator", 0);
    }
}
