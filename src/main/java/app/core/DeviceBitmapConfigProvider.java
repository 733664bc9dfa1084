/*
 * Picks ARGB_8888 when an effect is requested. It also picks it when the device brand contains
 * meizu in any case, the device name contains 15 and the SDK level is exactly 25. Every other case
 * gets RGB_565, including a null brand.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public final class DeviceBitmapConfigProvider extends BitmapConfigProvider {
    @Override
    public final Bitmap.Config getBitmapConfig(boolean hasEffect) {
        if (hasEffect) return Bitmap.Config.ARGB_8888;

        String brand = Build.BRAND;
        if (brand == null) return Bitmap.Config.RGB_565;

        String brandLower = brand.toLowerCase(Locale.ENGLISH);
        if (brandLower.indexOf("meizu") <= -1) return Bitmap.Config.RGB_565;

        String deviceName = Build.DEVICE;
        // For example, brand Meizu with device name containing 15 on SDK 26 still falls through to
        // RGB_565.
        if (TextUtils.isEmpty(deviceName) || !deviceName.contains("15") || Build.VERSION.SDK_INT != 25) {
            return Bitmap.Config.RGB_565;
        }

        return Bitmap.Config.ARGB_8888;
    }
}
