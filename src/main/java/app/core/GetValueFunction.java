/*
 * Implements the script function getValue(key, default): it looks up the key's text in the string
 * map kept in the store's scope constants under the store's own key, returning that string when
 * present and non-null, else the evaluated default.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class GetValueFunction extends NativeFunction {

    public final ValueSource valueSource;

    public GetValueFunction(ValueStore2 valueHost) {
        super("getValue");
        this.valueSource = valueHost;
    }

    @Override
    public final JsValue execute(ScriptScope scope, List<JsValue> args) {
        ArgChecks.checkArgs(2, "getValue", args);
        JsValue keyVal = scope.evaluate((JsValue) args.get(0));
        // Both arguments are evaluated before the lookup, so the default is evaluated even when a
        // stored value wins.
        JsValue defaultVal = scope.evaluate((JsValue) args.get(1));
        String key = keyVal.toText();
        ValueStore2 store = (ValueStore2) valueSource;
        Map valMap = (Map) store.scope.constants.get(store.key);

        if (valMap != null && valMap.containsKey(key)) {
            // Map values must be Strings or this cast throws; with map {"k": "v"}, getValue("k",
            // "d") gives "v", while a missing map or key gives "d".
            String val = (String) valMap.get(key);
            if (val != null) {
                defaultVal = new StringValue(val);
            }
        }

        return defaultVal;
    }
}
