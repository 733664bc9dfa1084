package app.core;

public final class EmptyTextFourteen extends SignatureException2 {
    public EmptyTextFourteen(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
