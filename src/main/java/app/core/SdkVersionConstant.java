/*
 * Shared Function0 that returns the fixed string "1.0.2" on every call. The reported value changes
 * only by editing this literal.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SdkVersionConstant extends Lambda implements Function0 {
    public static final SdkVersionConstant INSTANCE = new SdkVersionConstant();

    public SdkVersionConstant() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "1.0.2";
    }


}
