/*
 * Result object that keeps only the boolean validity flag from its constructor.
 */
package app.core;

public final class ValidationResult {

    public final boolean isValid;

    public ValidationResult(boolean isValid, String message) {
        this.isValid = isValid;
    }

}
