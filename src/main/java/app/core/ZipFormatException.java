/*
 * Checked exception raised when a signing block structure check fails.
 */
package app.core;

public final class ZipFormatException extends Exception {
    public static final long serialVersionUID = 1;

    public ZipFormatException() {
        super("");
    }
}
