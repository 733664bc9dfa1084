/*
 * Abstract base for errors tied to one artefact type; it keeps the underlying throwable and that
 * type, and passes an empty message.
 */
package app.core;

public abstract class ArtefactException extends EmptyMessage {
    public final NamedPair artefactType;
    public final Throwable cause;

    public ArtefactException(final Throwable exception, final NamedPair artefactType) {
        super("");
        cause = exception;
        this.artefactType = artefactType;
    }
}
