/*
 * Wraps a write of a captured ClipData to a captured ClipboardManager in a one-argument function
 * whose argument is ignored. A new HeliosApiHook is asked through preInvoke whether to intercept.
 * An intercepted call skips setPrimaryClip and still reports postInvoke with false, while a normal
 * call writes the clip and reports with true. Either way the function returns Unit, so the caller
 * cannot tell whether the write happened.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClipboardSetPrimaryClipFunction extends Lambda implements Function1 {
    public final ClipData clipData;
    public final ClipboardManager clipboardManager;
    public ClipboardSetPrimaryClipFunction(ClipboardManager clipboardManager, ClipData clipData) {
        super(1);
        this.clipboardManager = clipboardManager;
        this.clipData = clipData;
    }

    @Override
    public final Object invoke(Object obj) {
        ClipboardManager clipboardManager = this.clipboardManager;
        ClipData clipData = this.clipData;
        HeliosApiHook hook = new HeliosApiHook();
        // The clip is the single element of args, so preInvoke and postInvoke are given the same
        // value that setPrimaryClip writes.
        Object[] args = {clipData};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/content/ClipData;)V", "dzBzEgAjS8/YVFkiQFyGdpIIcIGkM9tlnBcBz8JkXrAtFXsnJybJeJigztXwC0CupshpRkc=");
        if (hook.preInvoke(101807, "android/content/ClipboardManager", "setPrimaryClip", clipboardManager, args, "void", extraInfo).intercept) {
            hook.postInvoke((Object) null, 101807, "android/content/ClipboardManager", "setPrimaryClip", clipboardManager, args, extraInfo, false);
        } else {
            clipboardManager.setPrimaryClip(clipData);
            hook.postInvoke((Object) null, 101807, "android/content/ClipboardManager", "setPrimaryClip", clipboardManager, args, extraInfo, true);
        }
        return Unit.INSTANCE;
    }
}
