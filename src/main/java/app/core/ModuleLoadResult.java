/*
 * Mutable holder for a load outcome code plus local and remote versions.
 */
package app.core;

public final class ModuleLoadResult {
    public int loadResult;
    public int localVersion;
    public int remoteVersion;
}
