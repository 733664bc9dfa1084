package app.core;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CookieUtils {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final String buildCookieHeader(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append('=');
        sb.append(str2);
        String sb2 = sb.toString();
        return TextUtils.isEmpty(str3) ? sb2 : str3 + ';' + sb2;
    }
}
