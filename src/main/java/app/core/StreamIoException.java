/*
 * IOException subtype with no message or extra fields.
 */
package app.core;

import java.io.IOException;

public final class StreamIoException extends IOException {
}
