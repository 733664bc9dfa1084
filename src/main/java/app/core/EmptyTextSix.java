package app.core;

public final class EmptyTextSix extends SignatureException2 {
    public EmptyTextSix(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
