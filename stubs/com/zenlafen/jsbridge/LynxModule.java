// Stand-in for the Lynx engine's native-module base (the Lynx engine is not in this build): a module a Lynx page's JS
// calls, created with the context and the param it was registered with.
package com.zenlafen.jsbridge;

import android.content.Context;

public abstract class LynxModule {
    public final Context mContext;
    public final Object mParam;

    public LynxModule(Context context, Object param) {
        this.mContext = context;
        this.mParam = param;
    }
}
