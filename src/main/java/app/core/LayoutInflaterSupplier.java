/*
 * Inflates the afd layout with the controller's context and returns it unattached: the parent is
 * null and attachToRoot is false.
 */
package app.core;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LayoutInflaterSupplier extends Lambda implements Function0 {
    public final ConsentController holder;

    public LayoutInflaterSupplier(ConsentController consentController) {
        super(0);
        this.holder = consentController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return LayoutInflater.from(this.holder.getContext2()).inflate(com.tiktok.lite.go.R.layout.afd, null, false);
    }
}
