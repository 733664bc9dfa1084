// Stand-in for the RASP engine's check request: one JSB/JSI call (names, params, page URL, engine type).
package X;

import org.json.JSONObject;

public final class RaspCheckRequest {
    public final Object arg0;
    public final String jsbName;
    public final String jsbNameSpace;
    public final boolean isAsync;
    public final Object arg4;
    public final JSONObject paramModel;
    public final String url;
    public final String jsiNameSpace;
    public final String moduleName;
    public final String jsiMethodName;
    public final Object arg10;
    public final Object arg11;
    public final Object arg12;
    public final Object arg13;
    public final String engineType;
    public final Object arg15;

    public RaspCheckRequest(Object arg0, String jsbName, String jsbNameSpace, boolean isAsync, Object arg4,
            JSONObject paramModel, String url, String jsiNameSpace, String moduleName, String jsiMethodName,
            Object arg10, Object arg11, Object arg12, Object arg13, String engineType, Object arg15) {
        this.arg0 = arg0;
        this.jsbName = jsbName;
        this.jsbNameSpace = jsbNameSpace;
        this.isAsync = isAsync;
        this.arg4 = arg4;
        this.paramModel = paramModel;
        this.url = url;
        this.jsiNameSpace = jsiNameSpace;
        this.moduleName = moduleName;
        this.jsiMethodName = jsiMethodName;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.engineType = engineType;
        this.arg15 = arg15;
    }
}
