// Stand-in for the Lynx bridge's Java-side array (the Lynx engine is not in this build): a WritableArray over an
// ArrayList.
package com.zenlafen.react.bridge;

import java.util.ArrayList;

public class JavaOnlyArray extends ArrayList<Object> implements WritableArray {
    @Override
    public void pushValue(Object value) {
        add(value);
    }
}
