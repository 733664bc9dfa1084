/*
 * Wraps the map it is given as a single final field.
 */
package app.core;

import java.util.Map;

public final class ParamMap {
    public final Map params;

    public ParamMap(Map map) {
        this.params = map;
    }
}
