/*
 * A single method that returns a boolean and lists CidrMatchException in its throws clause.
 */
package app.core;

/**
 * Checks a signature against a message; failures raise CidrMatchException.
 */
public interface CidrMatcher {
    boolean verify(String message, String signature) throws CidrMatchException;
}
