// Stand-in for the Lynx bridge's HTTP request (the Lynx engine is not in this build): url (the engine's field LB),
// method, headers and body of a request a Lynx page makes.
package com.zenlafen.jsbridge.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public String LB;
    public String method = "GET";
    public final Map<String, String> headers = new LinkedHashMap<>();
    public byte[] body;
}
