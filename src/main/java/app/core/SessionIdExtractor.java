/*
 * Captures a hexadecimal session id from an intercepted HTTP request and caches it in sessionIds,
 * after which later calls return early. extractSessionId also does nothing while sessionIdState is
 * Never or when the request is not Http. It reads the sessionid string from the request body's
 * parsed metadata and logs whether the id was taken.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import java.util.Collections;
import java.util.Map;

import kotlin.text.Regex;

import ttp.orbu.sdk.requestvalidator.Request;

public final class SessionIdExtractor {
    public Map<String, String> sessionIds;
    /**
     * Starting at Never keeps extraction switched off until another value is assigned to this
     * field.
     */
    public SessionIdFrequency sessionIdState = SessionIdFrequency.Never;
    public final String TAG = Reflection.getOrCreateKotlinClass(SessionIdExtractor.class).getSimpleName();
    public static final Regex SESSION_ID_PATTERN = new Regex("[0-9a-fA-F]+");
    public static final Sentinel EMPTY = new Sentinel();

    public final void extractSessionId(Request request) {
        if (this.sessionIds == null && this.sessionIdState != SessionIdFrequency.Never && request instanceof Request.Http) {
            Integer dataFlowId = request.getDataFlowId();
            // Only requests whose data flow id equals 671088640 are inspected; a null id or any
            // other value is ignored.
            if (dataFlowId != null && dataFlowId.intValue() == 671088640) {
                // ocpBodyJson.getValue() is cast to PackageMetadata, so a value of another type
                // throws ClassCastException.
                PackageMetadata metadata = (PackageMetadata) ((Request.Http) request).ocpBodyJson.getValue();
                String sessionId = metadata.getString("sessionid");
                if (sessionId != null) {
                    // the pattern check keeps only hexadecimal session ids
                    if (SESSION_ID_PATTERN.LCC(sessionId)) {
                        LogUtils.logWarn(TaggedLogger.DEFAULT, "sessionId is extracted from request: " + request, this.TAG, null, 4, null);
                        // singletonMap stores an immutable map with the single key sessionid;
                        // because the field is now non-null, later requests are skipped.
                        this.sessionIds = Collections.singletonMap("sessionid", sessionId);
                        return;
                    }

                    // A non-null id that fails the pattern is not stored, so a later request can
                    // still supply one.
                    LogUtils.logWarn(TaggedLogger.DEFAULT, "sessionId is not extracted from request", this.TAG, null, 4, null);
                    return;
                }

                LogUtils.logWarn(TaggedLogger.DEFAULT, "sessionId is null, hence not get extracted from request", this.TAG, null, 4, null);
            }
        }

    }
}
