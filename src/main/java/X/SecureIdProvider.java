/*
 * Reads ANDROID_ID from the secure settings; any throwable from the lookup is caught and turned
 * into null.
 */
package X;

import android.content.ContentResolver;
import android.provider.Settings;

import com.bytedance.bpea.basics.Cert;

/**
 * Reads the device's Android id under a privacy certificate; null when it can't be read.
 */
public final class SecureIdProvider {
    private SecureIdProvider() {
    }

    public static String getSecureId(ContentResolver resolver, Cert cert) {
        try {
            return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return null;
        }
    }
}
