// Stand-in for ByteDance's region SDK client store: a keyed region scope the session keeps.
package app.core;

public interface ClientStore {
    String getKey();

    Object getScopeState();
}
