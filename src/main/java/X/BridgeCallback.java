package X;

import org.json.JSONObject;

/**
 * Answers a bridge call back to the page.
 */
public interface BridgeCallback {
    void onSuccess(JSONObject result);

    void onFailure(int code, String msg);
}
