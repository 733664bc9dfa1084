// Stand-in for the call member that TTNet's fork of OkHttp adds to Call (the fork is not published): preconnect opens
// a connection to another URL for the call's client. okhttp3 has no call-level preconnect, so nothing is opened.
package app.core;

import okhttp3.Call;

public final class OkHttpForkCall {
    private OkHttpForkCall() {
    }

    public static void preconnect(Call call, String url) {
    }
}
