/*
 * Wraps a read of the clipboard's primary clip in a one-argument function whose argument is
 * ignored. Each call builds a new HeliosApiHook and asks its preInvoke whether to intercept. If it
 * intercepts, getPrimaryClip is skipped and the hook's returnValue is returned. Otherwise the real
 * clip is fetched and returned. postInvoke runs on both paths: with a null result and false when
 * intercepted, and with the clip and true otherwise.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClipboardGetPrimaryClipFunction extends Lambda implements Function1 {
    public final ClipboardManager clipboardManager;
    public ClipboardGetPrimaryClipFunction(ClipboardManager clipboardManager) {
        super(1);
        this.clipboardManager = clipboardManager;
    }

    @Override
    public final Object invoke(Object unused) {
        ClipboardManager clipboardManager = this.clipboardManager;
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo extraInfo = new ExtraInfo(false, "()Landroid/content/ClipData;", "dzBzEgAjS8/YVFkiQFyGdpIIcIGkM9tlnBcBz8JkXrAtFXsnJybJeJigztXwC0CupshpRkc=");
        Result preInvokeResult = hook.preInvoke(101803, "android/content/ClipboardManager", "getPrimaryClip", clipboardManager, args, "android.content.ClipData", extraInfo);
        // An intercepted call never touches the clipboard, so the caller receives the hook's value
        // instead of the real clip.
        if (preInvokeResult.intercept) {
            hook.postInvoke((Object) null, 101803, "android/content/ClipboardManager", "getPrimaryClip", clipboardManager, args, extraInfo, false);
            return preInvokeResult.returnValue;
        }
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        hook.postInvoke(primaryClip, 101803, "android/content/ClipboardManager", "getPrimaryClip", clipboardManager, args, extraInfo, true);
        return primaryClip;
    }
}
