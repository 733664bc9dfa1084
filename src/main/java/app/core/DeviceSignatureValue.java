/*
 * Exposes a device signature as a rule property, built once at class load by joining manufacturer,
 * model and Android release with semicolons.
 */
package app.core;

import android.os.Build;

public final class DeviceSignatureValue extends RulePropertyValue {

    public static final DeviceSignatureValue instance = new DeviceSignatureValue();

    public static final String deviceSignature;

    static {
        deviceSignature = Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
    }

    @Override
    public String getValue() {
        return deviceSignature;
    }
}
