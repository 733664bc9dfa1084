/*
 * Shared charset constant: UTF-8, for code needing one default encoding.
 */
package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConstants {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
