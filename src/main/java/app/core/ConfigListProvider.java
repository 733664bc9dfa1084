/*
 * Returns raw Lists, so element types are unchecked and callers must cast the entries.
 */
package app.core;

import java.util.List;

/**
 * Supplies the config lists: the built-in defaults and the current ones.
 */
public interface ConfigListProvider {
    List getDefaultConfigs();

    List getConfigs();
}
