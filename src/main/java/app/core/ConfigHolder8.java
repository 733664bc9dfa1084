package app.core;

/** Holds a [RequestContext2] reference. */
public abstract class ConfigHolder8 {
    /**
     * Assigned once by the constructor; a null context is stored as given.
     */
    public final RequestContext2 config;

    public ConfigHolder8(RequestContext2 requestContext) {
        this.config = requestContext;
    }
}
