package app.core;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import ttp.orbu.sdk.requestvalidator.Request;

/** Generates a [ValidationRequestContext] for a predefined dataflow. */
public final class PredefinedRequestFactory {
    /** Creates a [ValidationRequestContext] with a predefined dataflow ID for the given [SandboxStage]. */
    public static final ValidationRequestContext create(SandboxStage sandboxStage) {
        // The sandbox code is used both in the flow and in the single x-tt-dataflow-id header. The
        // Date and the millisecond timestamp are read separately and may differ slightly.
        return new ValidationRequestContext(
                "predefined",
                new Request.PreDefinedFlow(sandboxStage.code, new Date()),
                System.currentTimeMillis(),
                Collections.singletonMap("x-tt-dataflow-id", String.valueOf(sandboxStage.code)));
    }
}
