/*
 * Creates a Call for a RawRequest; creation itself may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface CallFactory {
    Call newCall(RawRequest httpRequest) throws IOException;
}
