/*
 * One-argument function that ignores its argument and returns a new, empty JSONObject on every
 * call.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class JsonObjectFactory extends Lambda implements Function1 {
    public JsonObjectFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return new JSONObject();
    }
}
