/*
 * Sends one crash log to the sample API and returns whatever the send call produces. The sender,
 * server config, bucket, event and crash data are captured at construction. create copies all of
 * them into a new instance for each run. The first state builds the version, path, body and
 * headers, then suspends on SampleApiDefaults.send. The second state returns the resumed value
 * unchanged.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

/**
 * Sends a crash log through the sample API.
 */
@DebugMetadata(c = "ttp.orbu.sdk.app.data.repository.sample.RetrofitCrashLogRepository$send$2$result$1", f = "RetrofitCrashLogRepository.kt", l = {71}, m = "invokeSuspend")
public final class CrashLogSendCoroutine extends SuspendLambda implements Function1 {
    public int label;
    // May be null; the version then falls back to the default.
    public final ServerConfig $relativeUriReference;
    public final SampleBucket $server;
    public final CrashlogEvent $srv;
    public final CrashlogData this$0;
    public final SampleEventSender this$1;

    public CrashLogSendCoroutine(SampleEventSender sampleEventSender, ServerConfig serverConfig, SampleBucket sampleBucket, CrashlogEvent crashlogEvent, CrashlogData crashlogData, Continuation<? super CrashLogSendCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.this$1 = sampleEventSender;
        this.$relativeUriReference = serverConfig;
        this.$server = sampleBucket;
        this.$srv = crashlogEvent;
        this.this$0 = crashlogData;
    }

    @Override
    public Object invoke(Object p1) {
        // Each invocation goes through create, so the captured values are reused while label
        // starts fresh at 0.
        return ((CrashLogSendCoroutine) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CrashLogSendCoroutine(this.this$1, this.$relativeUriReference, this.$server, this.$srv, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                SampleApi sampleApi = this.this$1.api;
                ServerConfig serverConfig = this.$relativeUriReference;
                String version;
                // Either a null config or a null apiVersionPathParameter selects "v1". A config
                // whose parameter is "v2" keeps "v2".
                if (serverConfig == null || (version = serverConfig.apiVersionPathParameter) == null) {
                    version = "v1";
                }
                // The path is "crash." followed by SampleNames.toPath of the sender's sample name,
                // read at send time.
                String path = "crash." + SampleNames.toPath(this.this$1.sampleName);
                SampleBucket bucket = this.$server;
                // The body is the payload's toString text, taken when the lambda runs.
                String body = this.$srv.payload.toString();
                Map<String, String> headers = this.this$0.headers;
                // Set before the call, so a suspended send resumes in case 1.
                this.label = 1;
                $result = SampleApiDefaults.send(sampleApi, version, path, bucket, body, headers, null, null, null, this, 224, null);
                if ($result == $result2) {
                    return $result2;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException("");
        }
        // The raw send result is returned from both paths; no mapping or checking is done here.
        return $result;
    }
}
