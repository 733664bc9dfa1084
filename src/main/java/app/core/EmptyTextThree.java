package app.core;

public final class EmptyTextThree extends SignatureException2 {
    public EmptyTextThree(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
