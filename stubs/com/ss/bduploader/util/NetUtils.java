// Stand-in for the BD uploader SDK's network helper (com.ss.bduploader.util): holds the application context it is given.
package com.ss.bduploader.util;

import android.content.Context;

public final class NetUtils {
    public static volatile Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
