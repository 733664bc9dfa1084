/*
 * Request fields, each with a distinct power-of-two flag from 1 to 262144, so any set of them fits
 * in one int mask. RequestParamMapper matches these fields by ordinal, so their declaration order
 * matters.
 */
package app.core;

public enum RequestField {
    Host(1),
    Scheme(2),
    Port(4),
    Method(8),
    Path(16),
    FullUrl(32),
    DataFlowId(64),
    Header(128),
    QueryParams(256),
    RouterString(512),
    WebViewRuntime(1024),
    Sdk(2048),
    Function(4096),
    SdkParams(8192),
    SystemApi(16384),
    SystemParams(32768),
    LiveSei(65536),
    TargetApp(131072),
    Json(262144);

    public static final RequestParamMapper mapper = new RequestParamMapper();
    public final int flag;

    RequestField(int i) {
        this.flag = i;
    }
}
