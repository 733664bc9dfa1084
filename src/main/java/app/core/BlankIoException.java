/*
 * IOException whose message is always the empty string.
 */
package app.core;

import java.io.IOException;

public final class BlankIoException extends IOException {
    public BlankIoException() {
        super("");
    }
}
