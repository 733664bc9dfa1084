package app.core;

public final class EmptyTextFour extends SignatureException2 {
    public EmptyTextFour(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
