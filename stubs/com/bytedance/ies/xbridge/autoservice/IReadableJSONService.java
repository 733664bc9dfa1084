// Stand-in for ByteDance xbridge's auto-service contract that turns bridge readable arrays/maps into org.json trees.
package com.bytedance.ies.xbridge.autoservice;

import X.BridgeParams;
import X.ReadableArray;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IReadableJSONService {
    JSONArray xReadableArrayToJSONArray(ReadableArray readableArray);

    JSONObject xReadableMapToJSONObject(BridgeParams readableMap);
}
