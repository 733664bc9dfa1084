package app.core;

/** Exception whose message is always empty. */
public final class InvalidInputException2 extends Exception {
    public InvalidInputException2(String message) {
        // The message argument is discarded and never stored.
        super("");
    }
}
