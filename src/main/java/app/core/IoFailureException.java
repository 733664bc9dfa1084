/*
 * IOException subtype; the int constructor gives an empty message, the no-arg one none.
 */
package app.core;

import java.io.IOException;

public final class IoFailureException extends IOException {
    public static final long serialVersionUID = -5588326043064908201L;

    public IoFailureException(int code) {
        super("");
    }

    public IoFailureException() {
    }
}
