/*
 * A checked exception that can be created with or without a message.
 */
package app.core;

public class BaseSdkException extends Exception {
    public BaseSdkException() {
    }

    public BaseSdkException(String message) {
        super(message);
    }
}
