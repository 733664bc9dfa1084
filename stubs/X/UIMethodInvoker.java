// Stand-in for the Lynx engine's UI method invoker (the Lynx engine is not in this build): runs a JS-called method of an
// element by name.
package X;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

public interface UIMethodInvoker<T> {
    void invoke(T ui, String name, ReadableMap params, Callback callback);
}
