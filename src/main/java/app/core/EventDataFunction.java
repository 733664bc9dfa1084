/*
 * Exposes an event's name, timestamp and parameters to scripts as named methods of a script
 * object. Each case checks its argument count, evaluates its arguments in the scope, and reads or
 * changes eventState.event directly, so edits made by one call are seen by later calls. Names not
 * handled here go to the ScriptObject base.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EventDataFunction extends ScriptObject {

    public final EventHolder eventState;

    public EventDataFunction(EventHolder event) {
        super();
        this.eventState = event;
    }

    @Override
    public final JsValue callFunction(String funcName, ScriptScope scope, List<JsValue> args) {
        switch (funcName) {
            case "getEventName":
                ArgChecks.checkArgs(0, "getEventName", args);
                String eventName = eventState.event.name;
                return new StringValue(eventName);

            case "getTimestamp":
                ArgChecks.checkArgs(0, "getTimestamp", args);
                // The timestamp is widened to a double so it can be returned as a script number.
                Double timestamp = (double) eventState.event.timestamp;
                return new NumberValue(timestamp);

            case "getParamValue":
                ArgChecks.checkArgs(1, "getParamValue", args);
                String paramName = scope.evaluate(args.get(0)).toText();
                EventParams eventParams = eventState.event;
                Object paramValue;
                // Every access casts paramsMap to HashMap, so the map must be one; a missing
                // parameter is wrapped as null.
                if (((HashMap) eventParams.paramsMap).containsKey(paramName)) {
                    paramValue = ((HashMap) eventParams.paramsMap).get(paramName);
                } else {
                    paramValue = null;
                }
                return ValueWrapper.wrap(paramValue);

            case "getParams":
                ArgChecks.checkArgs(0, "getParams", args);
                Map<String, Object> params = eventState.event.paramsMap;
                // Builds a new script object holding each parameter wrapped, in the HashMap's
                // unspecified key order.
                ScriptObject paramsObj = new ScriptObject();
                Iterator mapIterator = ((HashMap)params).keySet().iterator();

                while(mapIterator.hasNext()) {
                    String key = (String) mapIterator.next();
                    Object value = ((HashMap) params).get(key);
                    paramsObj.put(key, ValueWrapper.wrap(value));
                }
                return paramsObj;

            case "setParamValue":
                ArgChecks.checkArgs(2, "setParamValue", args);
                String key = scope.evaluate(args.get(0)).toText();
                JsValue value = scope.evaluate(args.get(1));
                EventParams eParams = eventState.event;
                Object javaVal = ArgChecks.toJavaValue(value);
                // A value that converts to Java null deletes the parameter instead of storing
                // null; the evaluated script value is returned either way.
                if (javaVal == null) {
                    ((HashMap) eParams.paramsMap).remove(key);
                } else {
                    ((HashMap) eParams.paramsMap).put(key, javaVal);
                }
                return value;

            case "setEventName":
                ArgChecks.checkArgs(1, "setEventName", args);
                JsValue newValue = scope.evaluate(args.get(0));
                // Undefined and null names are rejected with an IllegalArgumentException; any
                // other value is stored as its text form.
                if (JsValue.UNDEFINED.equals(newValue) || JsValue.NULL.equals(newValue)) {
                    throw new IllegalArgumentException("");
                }
                eventState.event.name = newValue.toText();
                return new StringValue(newValue.toText());

            default:
                return super.callFunction(funcName, scope, args);
        }
    }

}
