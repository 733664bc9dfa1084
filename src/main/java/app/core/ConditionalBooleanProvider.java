/*
 * Produces a Boolean that is true only when the shared ErrorChecker session is active and the
 * supplied enabledCheck also returns true.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConditionalBooleanProvider
        extends Lambda
        implements Function0 {
    public final ErrorChecker session;
    public final Function0<Boolean> enabledCheck;

    public ConditionalBooleanProvider(final ErrorChecker session, final Function0<Boolean> enabledCheck) {
        super(0);
        this.session = session;
        this.enabledCheck = enabledCheck;
    }

    @Override
    public final Object invoke() {
        boolean enabled;
        // While the session is inactive, enabledCheck is never invoked, so its cost and any side
        // effects are skipped.
        if (this.session.active) {
            enabled = ((Boolean) this.enabledCheck.invoke()).booleanValue();
        } else {
            enabled = false;
        }
        return enabled;
    }
}
