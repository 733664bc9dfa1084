/*
 * UnsatisfiedLinkError with an empty message whose cause is set through initCause after the super
 * call.
 */
package app.core;

import android.os.Build;

import com.facebook.soloader.SysUtil;

import java.util.Arrays;

public final class NativeLibraryException extends UnsatisfiedLinkError {
    public NativeLibraryException(Throwable cause) {
        super("");

        Arrays.toString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? SysUtil.MarshmallowSysdeps.getSupportedAbis()
                : SysUtil.LollipopSysdeps.getSupportedAbis());

        initCause(cause);
    }
}
