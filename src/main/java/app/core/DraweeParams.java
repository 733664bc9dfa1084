/*
 * Map created holding the given holder under the key DraweeHolder.
 */
package app.core;

import java.util.HashMap;

public final class DraweeParams extends HashMap<String, Object> {

    public DraweeParams(DraweeHierarchyHolder holder) {
        super();
        put("DraweeHolder", holder);
    }
}
