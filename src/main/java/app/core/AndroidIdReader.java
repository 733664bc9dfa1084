/*
 * Reads the "android_id" string from Settings.System through the given ContentResolver. A
 * HeliosApiHook preInvoke/postInvoke pair wraps the read and may return its own value instead. The
 * argument to invoke is unused.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.content.ContentResolver;
import android.provider.Settings;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import kotlin.jvm.functions.Function1;

public final class AndroidIdReader extends Lambda implements Function1 {
    public final ContentResolver contentResolver;

    public AndroidIdReader(ContentResolver contentResolver) {
        super(1);
        this.contentResolver = contentResolver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        final ContentResolver contentResolver = this.contentResolver;
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        // The key is fixed, so params always holds the resolver and "android_id", and the same
        // array goes to both hook calls.
        Object[] params = new Object[]{contentResolver, "android_id"};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/content/ContentResolver;Ljava/lang/String;)Ljava/lang/String;", "dzBzEgAjS8/YVFkiQFyGdpIIcJC+acxyxgQIiI13W/etPbXL+YCAu/R1zM0bZKUJCzFB401gVlU9");
        // The hook may intercept the call and supply its own return value.
        Result preResult = heliosApiHook.preInvoke(102003, "android/provider/Settings$System", "getString", Settings.System.class, params, "java.lang.String", extraInfo);
        // If the call is intercepted, Settings is never queried: postInvoke gets a null result and
        // false, and the hook's value is returned.
        if (preResult.intercept) {
            heliosApiHook.postInvoke(null, 102003, "android/provider/Settings$System", "getString", Settings.System.class, params, extraInfo, false);
            return preResult.returnValue;
        }
        // The real value may be null when no such setting exists, and it is reported to postInvoke
        // with true before being returned.
        String result = Settings.System.getString(contentResolver, "android_id");
        heliosApiHook.postInvoke(result, 102003, "android/provider/Settings$System", "getString", Settings.System.class, params, extraInfo, true);
        return result;
    }
}
