package app.core;

public abstract class ThrowableWrapper extends SdkException {
    public ThrowableWrapper(Throwable cause) {
        super("");
        // Dereferences cause, so a null argument throws NullPointerException.
        cause.getMessage();
    }
}
