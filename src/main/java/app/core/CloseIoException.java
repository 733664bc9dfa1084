/*
 * IOException subtype that only fixes its serialization version id.
 */
package app.core;

import java.io.IOException;

public final class CloseIoException extends IOException {
    public static final long serialVersionUID = -210264743726619965L;
}
