/*
 * Empty-message SdkException that records the fieldName given as first argument.
 */
package app.core;

public final class FieldErrorException extends SdkException {
    public final String fieldName;

    public FieldErrorException(String fieldName, String str2) {
        super("");
        this.fieldName = fieldName;
    }
}
