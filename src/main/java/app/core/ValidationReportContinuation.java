/*
 * Reports a bundle validation failure as a suspend lambda. It builds a BundleValidationEvent from
 * the bundle's absolute path, the validation error and the Production type, and passes it to the
 * dispatcher's delete. save is called with the same event only when delete returns true. label
 * tracks progress: 0 at start, 1 after delete, 2 after save. report keeps the event across the
 * first suspension. Failures delivered on resume are rethrown by throwOnFailure, not swallowed.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationType;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.runtime.instruction.PackageManifestInstruction$generateValidationReport$sendBundleValidationEvent$1$1", f = "PackageManifestInstruction.kt", l = {256,
        257}, m = "invokeSuspend")
public final class ValidationReportContinuation extends BaseContinuationImpl implements Function2 {

    // Holds the event between delete's suspension and its resume. It is cleared before save
    // because label 2 does not need it.
    public Object report;

    public int label;

    public final File bundle;

    public final GeckoValidationError error;

    public final SuspendCallback eventDispatcher;

    public ValidationReportContinuation(File file, GeckoValidationError geckoValidationError, SuspendCallback eventDispatcher, Continuation<? super ValidationReportContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.bundle = file;
        this.error = geckoValidationError;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The lambda's first argument is ignored. The copy shares bundle, error and dispatcher.
        return (Continuation<Unit>) (Continuation) new ValidationReportContinuation(bundle, error, eventDispatcher, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object completion) {
        return ((ValidationReportContinuation) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object boolValue;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        BundleValidationEvent bundleValidationEvent = null;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Labels other than 0, 1 and 2 mean the state machine was resumed out of
                    // order.
                    throw new IllegalStateException("");
                }
                ResultUtils.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
            // Label 1: restore the event and read delete's Boolean result. A failure is rethrown
            // to the caller.
            BundleValidationEvent pendingEvent = (BundleValidationEvent) this.report;
            ResultUtils.throwOnFailure(obj);
            boolValue = obj;
            bundleValidationEvent = pendingEvent;
        } else {
            ResultUtils.throwOnFailure(obj);
            File bundle = this.bundle;
            // getAbsolutePath resolves a relative file against the current working directory.
            String absolutePath = bundle.getAbsolutePath();
            GeckoValidationError geckoValidationError = this.error;
            GeckoValidationType geckoValidationType = GeckoValidationType.Production;
            // Each run creates a new random id and timestamp, so running the lambda twice yields
            // two distinct events.
            bundleValidationEvent = new BundleValidationEvent(UUID.randomUUID(), new Date(), new BundleValidationMetadata(absolutePath, geckoValidationError, geckoValidationType));
            // The event is stored before delete can suspend, because the label-1 branch reads it
            // back.
            this.report = bundleValidationEvent;
            this.label = 1;
            SuspendCallback eventDispatcher = this.eventDispatcher;
            obj = eventDispatcher.delete(bundleValidationEvent, this);
            boolValue = obj;
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // A false result from delete ends the lambda here with Unit, and nothing is saved.
        if (((Boolean) boolValue).booleanValue()) {
            SuspendCallback eventDispatcher2 = this.eventDispatcher;
            this.report = null;
            this.label = 2;
            // Either suspends with COROUTINE_SUSPENDED or finishes with Unit. save's own return
            // value is discarded.
            return (eventDispatcher2.save(bundleValidationEvent, this) == coroutineSingletons) ? coroutineSingletons : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
