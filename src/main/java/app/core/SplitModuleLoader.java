/*
 * Loads the named modules, given a list of names and a SplitInstallSessionCallback.
 */
package app.core;

import java.util.List;

public interface SplitModuleLoader {

	void load(List names, SplitInstallSessionCallback callback);
}
