/*
 * Puts off a file hash check until invoked. It then asks the stored GeckoFileVerifier to check the
 * stored entry against the stored Artefact and returns Unit, so it fits any Function0 callback.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivationStarter extends Lambda implements Function0 {
    public final GeckoFileVerifier service;
    public final GeckoFileEntry request;
    public final Artefact options;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // An exception thrown by verifyFileHash goes straight to the invoker, and Unit is not
        // returned.
        this.service.verifyFileHash(this.request, this.options);
        return Unit.INSTANCE;
    }

    public ActivationStarter(GeckoFileVerifier geckoFileVerifier, GeckoFileEntry geckoFileModel, Artefact artefact) {
        super(0);
        this.service = geckoFileVerifier;
        this.request = geckoFileModel;
        this.options = artefact;
    }


}
