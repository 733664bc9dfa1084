package app.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Starts fingerprint authentication through [FingerprintManager] when the
 * device supports it.
 */
public final class FingerprintAuthHelper {
    
    public final Context context;
    
    public FingerprintAuthHelper(Context context) {
        this.context = context;
    }
    
    /**
     * Returns the [FingerprintManager] on API 23, or above API 23 when the
     * device reports fingerprint hardware; `null` otherwise.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        // On API 23 the service is returned without the fingerprint feature check; above 23 that
        // check must pass first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            return context.getSystemService(FingerprintManager.class);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
            return context.getSystemService(FingerprintManager.class);
        }
        return null;
    }
    
    /**
     * Starts fingerprint authentication.
     * @param crypto optional cipher, signature or MAC to wrap in a CryptoObject
     * @param cancel optional holder of the cancellation signal, created on first use
     * @param callback receives the authentication events
     */
    public final void authenticate(FingerprintCryptoObject crypto, CancellationSignalHolder cancel, FingerprintAuthCallback callback) {
        // The holder is the monitor, so any code that sets cancel.signal or cancel.cancelled must
        // lock the same object for this check-then-create to stay atomic.
        CancellationSignal signalObj = null;
        if (cancel != null) {
            synchronized (cancel) {
                if (cancel.signal == null) {
                    CancellationSignal newSignal = new CancellationSignal();
                    cancel.signal = newSignal;
                    // A holder cancelled before its signal existed gets a signal that is already
                    // cancelled, so the request below starts cancelled.
                    if (cancel.cancelled) {
                        newSignal.cancel();
                    }
                }
                signalObj = (CancellationSignal) cancel.signal;
            }
        }
        
        // Below API 23 the holder is still prepared, but the callback never receives any event.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        
        FingerprintManager fingerprintManager = getFingerprintManager(this.context);
        if (fingerprintManager != null) {
            FingerprintManager.CryptoObject cryptoObj = null;
            // Cipher wins over signature, signature over MAC; with none set, authentication runs
            // without a crypto object.
            if (crypto != null) {
                if (crypto.cipher != null) {
                    Cipher cipher = crypto.cipher;
                    cryptoObj = new FingerprintManager.CryptoObject(cipher);
                } else if (crypto.signature != null) {
                    Signature signature = crypto.signature;
                    cryptoObj = new FingerprintManager.CryptoObject(signature);
                } else if (crypto.mac != null) {
                    Mac mac = crypto.mac;
                    cryptoObj = new FingerprintManager.CryptoObject(mac);
                }
            }
            fingerprintManager.authenticate(cryptoObj, signalObj, 0, new FingerprintCallbackAdapter(callback), null);
        }
    }
}
