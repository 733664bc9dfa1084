/*
 * Implements the script function log, passing a level, a message and up to three extra strings to
 * the ScriptLogger, with the persistent and immediate flags fixed at construction.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends NativeFunction {

    public final LogSource source;
    public final boolean persistent;
    public final boolean immediate;

    public LogFunction(LogSource logSource, boolean persistent, boolean immediate) {
        super("log");
        this.source = logSource;
        this.persistent = persistent;
        this.immediate = immediate;
    }

    @Override
    public final JsValue execute(ScriptScope scope, List<JsValue> args) {
        ArgChecks.checkMinArgs(1, "log", args);
        // A single argument is logged as the message at level 3; with more, the first is the level
        // code and the second the message.
        if (args.size() != 1) {
            int levelCode = ArgChecks.toInt(scope.evaluate(args.get(0)).toDouble());
            // Codes map 2 to 4, 3 to 1, 5 to 5 and 6 to 2; any other code becomes 3.
            int level = levelCode != 2 ? levelCode != 3 ? levelCode != 5 ? levelCode != 6 ? 3 : 2 : 5 : 1 : 4;
            String str = scope.evaluate(args.get(1)).toText();
            if (args.size() == 2) {
                ((ScriptLogger) this.source.logHost).write(level, str, Collections.<String>emptyList(), this.persistent, this.immediate);
            } else {
                ArrayList<String> arrayList = new ArrayList<>();
                // Only arguments 2 through 4 are kept as extras: log(6, "m", a, b, c, d) writes
                // level 2 with [a, b, c] and ignores d.
                for (int i2 = 2; i2 < Math.min(args.size(), 5); i2++) {
                    arrayList.add(scope.evaluate((JsValue) args.get(i2)).toText());
                }
                ((ScriptLogger) this.source.logHost).write(level, str, arrayList, this.persistent, this.immediate);
            }
            return JsValue.UNDEFINED;
        }
        List<String> list = Collections.emptyList();
        ((ScriptLogger) this.source.logHost).write(3, scope.evaluate(args.get(0)).toText(), (List<String>)list, this.persistent, this.immediate);
        return JsValue.UNDEFINED;
    }
}
