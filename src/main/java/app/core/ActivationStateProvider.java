/*
 * Reports one activation mode, fixed at construction, as an ActivationStatus. fetch takes a
 * continuation but never suspends: it returns the status directly or throws. DISABLE maps to
 * InActive, ENABLE to Active and PRE_ACTIVE to PreActive.
 */
package app.core;

import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.Continuation;

/**
 * Maps the fixed ActivationState given at construction to an ActivationStatus.
 */
public final class ActivationStateProvider implements ActivationStatusSource {
    public final ActivationState state;
    public final String tag;

    public ActivationStateProvider(ActivationState activationMode) {
        this.state = activationMode;
        // The tag is the class's simple name, read through Kotlin reflection, and is used only as
        // the log tag in fetch.
        this.tag = Reflection.getOrCreateKotlinClass(ActivationStateProvider.class).getSimpleName();
    }

    @Override
    public Object fetch(Continuation<? super ActivationStatus> continuation) {
        try {
            Object status;
            try {
                // A null mode or an unmapped mode ends in the catch. It is logged with the class
                // name as tag and surfaces as ActivationStateReadException.
                switch (this.state) {
                    case DISABLE:
                        status = ActivationStatus.InActive;
                        break;
                    case ENABLE:
                        status = ActivationStatus.Active;
                        break;
                    case PRE_ACTIVE:
                        status = ActivationStatus.PreActive;
                        break;
                    default:
                        throw new Throwable();
                }
            } catch (Throwable e) {
                status = new ResultFailure(e);
            }

            // A failure wrapper built in the catch is turned back into its throwable here; a
            // mapped status yields null and is returned as is.
            Throwable failure = Result.exceptionOrNull(status);
            if (failure == null) {
                return status;
            }

            Logger.BACKEND.error("Error while getting the Activation state", this.tag, failure);
            throw new ActivationStateReadException();
        } catch (Throwable e) {
            // Every throwable, including the ActivationStateReadException, leaves through rethrow,
            // so nothing checked has to be declared.
            throw rethrow(e);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable leave a method that declares none. The return
     * type exists only so callers can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
