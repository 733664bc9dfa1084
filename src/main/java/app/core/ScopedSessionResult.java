/*
 * Failure wrapping a config format exception, together with an artefact type stored as sessionKey.
 */
package app.core;

public final class ScopedSessionResult extends WrappedCauseFailure {
    public final ArtefactType sessionKey;

    public ScopedSessionResult(ConfigFormatException exception, ArtefactType sessionKey) {
        super(exception);
        this.sessionKey = sessionKey;
    }
}
