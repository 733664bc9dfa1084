/*
 * Mutable holder the XML parsers fill with a default error code and a module-to-code map.
 */
package app.core;

import java.util.Map;

public final class SplitErrorConfigBuilder extends SplitConfigBase {
    public Integer errorCode;
    public Map splitErrorCodes;
}
