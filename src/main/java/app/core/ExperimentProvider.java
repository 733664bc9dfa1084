/*
 * An override source consulted before fetched JSON; a null result falls through.
 */
package app.core;

import java.lang.reflect.Type;

public interface ExperimentProvider {
    Object lookup(String key, Type type);
}
