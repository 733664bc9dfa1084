/*
 * Abstract SDK exception with an empty message that keeps the given ConfigFormatException in its
 * own cause field.
 */
package app.core;

public abstract class WrappedCauseFailure extends SdkException {
    public final ConfigFormatException cause;

    public WrappedCauseFailure(ConfigFormatException configFormatException) {
        super("");
        configFormatException.getMessage();
        this.cause = configFormatException;
    }
}
