/*
 * A Kotlin no-argument function that returns the accept button from the consent controller's root
 * view. ConsentController wraps it in a lazy, so the lookup normally runs once.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConsentAcceptButtonSupplier extends Lambda implements Function0 {
    public final ConsentController holder;

    public ConsentAcceptButtonSupplier(ConsentController consentController) {
        // The arity of 0 matches Function0.
        super(0);
        this.holder = consentController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Looks the view up in the holder's root view on each call. findViewById returns null when
        // the id is absent.
        return ((View) this.holder.rootView.getValue()).findViewById(com.tiktok.lite.go.R.id.dd9);
    }
}
