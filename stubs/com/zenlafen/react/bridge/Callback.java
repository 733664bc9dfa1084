// Stand-in for the Lynx bridge's callback (the Lynx engine is not in this build): the answer to a JS call (a result
// code first, then the data).
package com.zenlafen.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
