/*
 * An immutable pair of block reason and extra map. The map reference is stored as given, not
 * copied, so later changes to it show through.
 */
package X;

import java.util.Map;

/**
 * The block a security service put on a JSB call: why, and the details (e.g. the strategy id).
 */
public final class JSBBlockAction {
    public final JSBBlockType type;
    public final Map<String, ?> extra;

    public JSBBlockAction(JSBBlockType type, Map<String, ?> extra) {
        this.type = type;
        this.extra = extra;
    }
}
