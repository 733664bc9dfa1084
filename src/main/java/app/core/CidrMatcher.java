package app.core;

/**
 * Checks a signature against a message; failures raise ErrorWrapperSeven.
 */
public interface CidrMatcher {
    boolean verify(String message, String signature) throws ErrorWrapperSeven;
}
