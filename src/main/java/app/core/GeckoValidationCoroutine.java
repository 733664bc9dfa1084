/*
 * Validates the Gecko package behind an intercepted request and turns the outcome into an
 * InterceptResult. result starts as the current ValidationState's status result. dfid comes from
 * the x-tt-dataflow-id header when it parses. The validation type is matched case-insensitively
 * against the configured setting, and a GeckoValidationUseCase built from the factory's
 * dependencies runs against the request's temporary path. The locals are saved into the L$ slots
 * before that call suspends and are restored from them on resumption. Any throwable inside the try
 * is logged and appended to the trace. The code and reason in the response still come from result
 * and errorDetail.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationType;
import ttp.orbu.sdk.requestvalidator.OrbuResult;

/**
 * Validates the Gecko package of an intercepted request and builds the intercept result
 * from the validation outcome.
 */
@DebugMetadata(c = "ttp.orbu.sdk.service.TTPOrbuGeckoInterceptorKt$validateGecko$2", f = "TTPOrbuGeckoInterceptor.kt", l = {146}, m = "invokeSuspend")
public final class GeckoValidationCoroutine extends SuspendLambda implements Function2 {
    // L$0 to L$5 hold locals across the suspension. Before the call they hold result, dfid,
    // errorDetail, logger, receiver and validationType.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public int label;
    public final Chain<PooledResource> $it;
    public final RequestTrace $logger;

    public GeckoValidationCoroutine(Chain<? extends PooledResource> chain, RequestTrace requestTrace, Continuation<? super GeckoValidationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$it = (Chain<PooledResource>) chain;
        this.$logger = requestTrace;
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> continuation) {
        GeckoValidationCoroutine $result2 = new GeckoValidationCoroutine(this.$it, this.$logger, (Continuation) continuation);
        // The lambda's first argument is kept so the first state can read it back as receiver.
        $result2.L$0 = $result;
        return (Continuation<Unit>) (Continuation) $result2;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((GeckoValidationCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object useCaseResult = $result;
        CoroutineSingletons $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        // Stays at its initial value when the header is missing or DataflowIdParser returns null.
        String dfid = "";
        ObjectRef result;
        ObjectRef errorDetail;
        RequestTrace logger;
        Object receiver = null;
        // stays null when the request has no temporary path
        GeckoValidationType validationType = null;
        Object outcome;
        if (label == 0) {
            ResultKt.throwOnFailure($result);
            receiver = this.L$0;
            // ObjectRef holders let both the try block and the code after it update and read the
            // same values.
            result = new ObjectRef<>();
            ConfigHolder7 holder = ConfigHolder7.INSTANCE;
            holder.getStore().getValidationModule();
            new ValidationStateHolder();
            ValidationState state = ValidationStateHolder.current;
            if (state == null) {
                // The null check sits outside the try, so a missing state propagates to the caller
                // instead of becoming a Failure response.
                throw new NullPointerException();
            }
            result.element = state.status.result;
            String dataflowId = (String) this.$it.headers().get("x-tt-dataflow-id");
            if (dataflowId != null) {
                String parsed = DataflowIdParser.parse(dataflowId);
                if (parsed != null) {
                    dfid = parsed;
                }
            }
            errorDetail = new ObjectRef<>();
            logger = this.$logger;
        } else if (label == 1) {
            validationType = (GeckoValidationType) this.L$5;
            logger = (RequestTrace) this.L$3;
            errorDetail = (ObjectRef) this.L$2;
            dfid = (String) this.L$1;
            result = (ObjectRef) this.L$0;
        } else {
            throw new IllegalStateException("");
        }
        try {
            if (label == 0) {
                String temporaryPath = this.$it.request().temporaryPath();
                if (temporaryPath != null) {
                    String configuredType = GeckoSettings.validationType().getValue();
                    // The first type for which StringsKt.equals(type value, configured value, true)
                    // returns true wins. If none does, IllegalArgumentException is thrown.
                    for (GeckoValidationType type : GeckoValidationType.values()) {
                        if (StringsKt.equals(type.getValue(), configuredType, true)) {
                            validationType = type;
                            break;
                        }
                    }
                    if (validationType == null) {
                        // Raised inside the try, so an unmatched setting ends in the catch and is
                        // logged.
                        throw new IllegalArgumentException();
                    }
                    GeckoValidationParams params = new GeckoValidationParams(validationType, temporaryPath);
                    UseCaseFactory factory = ConfigHolder7.INSTANCE.getStore().getFactory();
                    GeckoRepository geckoRepository = factory.dependencies.provideGeckoRepository();
                    GeckoFileMapper fileMapper = new GeckoFileMapper();
                    SignatureVerifier signatureVerifier = factory.dependencies.provideSignatureVerifier();
                    ResponseMapper responseMapper = new ResponseMapper();
                    ExecutionContext executionContext = factory.dependencies.provideExecutionContext();
                    ErrorMapper errorMapper = new ErrorMapper();
                    GeckoValidationUseCase useCase = new GeckoValidationUseCase(geckoRepository, fileMapper, signatureVerifier, responseMapper, executionContext, errorMapper);
                    // Every local needed after the call is stored before label moves to 1, because
                    // the resumed call starts with fresh locals.
                    this.L$0 = result;
                    this.L$1 = dfid;
                    this.L$2 = errorDetail;
                    this.L$3 = logger;
                    this.L$4 = receiver;
                    this.L$5 = validationType;
                    this.label = 1;
                    useCaseResult = ((UseCase) useCase).execute((Object) params, (Continuation) this);
                    if (useCaseResult == $result2) {
                        return $result2;
                    }
                }
            } else {
                // A failure passed in on resumption is rethrown here, inside the try, so it is
                // handled like any other use case error.
                ResultKt.throwOnFailure($result);
            }
            // A null type means temporaryPath was null and the use case never ran.
            if (validationType != null) {
                Result3 result3 = (Result3) useCaseResult;
                OrbuResult orbuResult;
                if (result3 instanceof ConfigSuccess) {
                    // errorDetail is set on success too, so the success text replaces the result's
                    // own reason in the response.
                    errorDetail.element = "Success gecko package validation with validationType: " + validationType.getValue();
                    LogUtils.logInfo(TaggedLogger.DEFAULT,
                            "Gecko request approved with dfid:" + dfid + " using validationType: "
                            + validationType.getValue(), "GeckoInterceptorUseCaseResult", null, 4, null);
                    orbuResult = OrbuResult.Success.INSTANCE;
                } else {
                    if (!(result3 instanceof ConfigFailure)) {
                        // Result3 is treated as having exactly two outcomes, ConfigSuccess and
                        // ConfigFailure.
                        throw new NoWhenBranchMatchedException();
                    }
                    errorDetail.element = ((ValidationError) ((ConfigFailure) result3).payload).message;
                    LogUtils.logError(TaggedLogger.DEFAULT,
                            "Gecko request failed using validationType: " + validationType.getValue() + " with dfid:"
                            + dfid + " with error result of " + ((ConfigFailure) result3).payload, "GeckoInterceptorUseCaseResult",
                            null, 4, null);
                    // The trace is optional; logging goes to TaggedLogger either way.
                    if (logger != null) {
                        logger.appendError("Gecko request failed using validationType: " + validationType.getValue());
                    }
                    orbuResult = OrbuResult.Failure.INSTANCE;
                }
                result.element = orbuResult;
            } else {
                errorDetail.element = "temporaryPath cannot be null for dfid:" + dfid;
                if (logger != null) {
                    logger.appendError("temporaryPath cannot be null for dfid:" + dfid);
                }
                result.element = OrbuResult.Failure.INSTANCE;
            }
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            // Throwables are captured as a value, not rethrown, so a response is always built
            // below.
            outcome = new ResultFailure(e);
        }
        RequestTrace trace = this.$logger;
        Throwable error = Results.exceptionOrNull(outcome);
        // On an error, result keeps whatever it last held. If the use case threw, that is still
        // the value read from ValidationState.
        if (error != null) {
            if (trace != null) {
                trace.appendError(String.valueOf(error));
            }
            String message = "Gecko error while trying to execute use case on dfid:" + dfid;
            TtpLogger.sink.error(message, "Gecko Validation", error);
        }
        ResponseBuilder3 builder = new ResponseBuilder3();
        builder.code = ((OrbuResult) result.element).code;
        String detail = (String) errorDetail.element;
        // errorDetail wins when set. If the use case threw, errorDetail is still null and the
        // reason falls back to the result's own reason.
        builder.reason = detail == null ? ((OrbuResult) result.element).reason : detail;
        return new InterceptResult(builder);
    }
}
