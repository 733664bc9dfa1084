// Stand-in for the Lynx bridge's writable array (the Lynx engine is not in this build): an array a native module hands
// back to a Lynx page's JS.
package com.zenlafen.react.bridge;

public interface WritableArray {
    void pushValue(Object value);
}
