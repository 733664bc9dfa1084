package app.core;

public abstract class ThrowableWrapper extends SdkException {
    public ThrowableWrapper(Throwable th) {
        super("");
        // Dereferences th, so a null argument throws NullPointerException.
        th.getMessage();
    }
}
