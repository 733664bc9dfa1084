// Stand-in for ByteDance SmartRouter's route request: the URL to open, its extras, the request code, the enter/exit animations (-1 = unset), the open callback and the monitor's route id; a Builder fills one in.
package com.bytedance.router;

import android.content.Intent;

public class RouteIntent {
    public String mUrl;
    public Intent mExtraIntent;
    public int mRequestCode;
    public int enterAnim = -1;
    public int exitAnim = -1;
    public OpenResultCallback mCallback;
    public String routeId;

    public static class Builder {
        public String mUrl;
        public final Intent mExtraParams = new Intent();
        public int enterAnim = -1;
        public int exitAnim = -1;
        public OpenResultCallback mCallback;

        public RouteIntent build() {
            RouteIntent intent = new RouteIntent();
            apply(intent);
            return intent;
        }

        /** Copies the URL, extras, animations and callback into the intent. */
        public void apply(RouteIntent intent) {
            intent.mUrl = mUrl;
            intent.mExtraIntent = mExtraParams;
            intent.enterAnim = enterAnim;
            intent.exitAnim = exitAnim;
            intent.mCallback = mCallback;
        }
    }
}
