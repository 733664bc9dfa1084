package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Returns the sandbox rules experiment group from the current context's
 * extra info, or an empty string when it is not available.
 */
public final class SandboxRulesExperimentGroupLambda extends Lambda implements Function0 {
    public final SdkContextHolder config;

    public SandboxRulesExperimentGroupLambda(SdkContextHolder config) {
        super(0);
        this.config = config;
    }

    @Override
    public Object invoke() {
        // The context is read on each call, so one set later is picked up.
        UserRequestContext context = this.config.currentContext;
        String group = null;
        if (context != null) {
            JSONObject extras = context.extraInfo;
            if (extras != null) {
                // optString already yields "" for a missing key, so null here means no context or
                // no extras.
                group = extras.optString("sandbox_rules_experiment_group");
            }
        }

        return group != null ? group : "";
    }
}
