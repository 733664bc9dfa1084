/*
 * A native function named "silent" whose call ignores its arguments and returns the function
 * itself.
 */
package app.core;

import java.util.List;

public final class SilentFunction extends NativeFunction {

    public SilentFunction() {
        super("silent");
    }

    @Override public final JsValue execute(ScriptScope s, List<JsValue> args) { return this; }
}
