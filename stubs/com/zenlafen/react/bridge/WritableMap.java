// Stand-in for the Lynx bridge's writable map (the Lynx engine is not in this build): a map a native module hands back
// to a Lynx page's JS.
package com.zenlafen.react.bridge;

public interface WritableMap extends ReadableMap {
    void putValue(String name, Object value);
}
