package app.core;

public final class EmptyTextTwo extends SignatureException2 {
    public EmptyTextTwo(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
