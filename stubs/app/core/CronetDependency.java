// Stand-in for TTNet's network event dependency type (what TTNetInit.tryInitTTNet takes to report request events).
package app.core;

public interface CronetDependency {
}
