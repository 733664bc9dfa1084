/*
 * Supplies a set of modules; the set's element type is not fixed.
 */
package app.core;

import java.util.Set;

public interface ModuleProvider {
    Set getModules();
}
