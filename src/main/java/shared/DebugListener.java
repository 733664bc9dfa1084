package shared;

import app.core.DebugInfo;

/**
 * Request listener the lighten config adds when its debug listener setting is on.
 */
public final class DebugListener implements DebugInfo {
}
