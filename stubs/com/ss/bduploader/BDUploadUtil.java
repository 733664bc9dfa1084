// Stand-in for the BD uploader SDK's global switches (com.ss.bduploader): native log, dispatch, and the host's
// library-load proxy.
package com.ss.bduploader;

public final class BDUploadUtil {
    public static volatile boolean mEnableNativeLog;
    public static volatile boolean mEnableDisaptch;
    public static volatile Object loadProxy;

    public static void setLoadProxy(Object proxy) {
        loadProxy = proxy;
    }
}
