/*
 * Subclass of Gson's q that adds nothing beyond a no-argument constructor.
 */
package app.core;

import com.google.gson.internal.q;

public final class JsonAdapterStub extends q {
    public JsonAdapterStub() {
    }
}
