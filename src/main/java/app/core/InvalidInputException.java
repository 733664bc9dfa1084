/*
 * Checked exception type whose single constructor takes a reason string.
 */
package app.core;

public class InvalidInputException extends Exception {
    public InvalidInputException(String reason) {
        super("");
    }
}
