/*
 * Lifecycle-bound holder of at most one connection error awaiting resolution. setErrorResult
 * stores an error only when none is pending, then posts ErrorReportRunnable on a main-looper
 * handler. LC interprets activity results, LCC restores the pending error from saved state, and
 * LCI saves it. Subclasses hear an outcome through onResolutionResult, with the error and its
 * client id, and through onResolutionFailed, which always follows clearing the pending error.
 */
package app.core;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ErrorResolver extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public volatile boolean resolving;
    public final AtomicReference<ConnectionResultHolder> pendingError;
    public final LooperHandler handler;
    public final GoogleApiAvailability googleAvailability;
    public ErrorResolver(LifecycleHelper helper, GoogleApiAvailability availability) {
        super(helper);
        this.pendingError = new AtomicReference(null);
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new LooperHandler(mainLooper);
        this.googleAvailability = availability;
    }

    @Override
    public final void LC(int requestCode, int resultCode, Intent data) {
        ConnectionResultHolder result = (ConnectionResultHolder) pendingError.get();
        int available;
        // Request code 2 rechecks Play Services availability; request code 1 handles
        // Activity.RESULT_OK (-1) and RESULT_CANCELED (0). Any other code or result code falls
        // through and reports the pending error again.
        if (requestCode != 1) {
            if (requestCode == 2) {
                int availability = googleAvailability.isGooglePlayServicesAvailable(this.LB());
                if (availability == 0) {
                    available = 1;
                } else {
                    available = 0;
                }

                if (result == null) {
                    return;
                }

                // If the pending error and the fresh check are both 18, nothing is reported and
                // the error stays pending.
                if (result.result.LIILZZL == 18 && availability == 18) {
                    return;
                }

                // Availability 0 clears the error and calls onResolutionFailed; any other code
                // falls to the end and re-reports the error.
                if (available != 0) {
                    pendingError.set(null);
                    onResolutionFailed();
                    return;
                }
            }
        } else if (resultCode == -1) {
            pendingError.set(null);
            onResolutionFailed();
            return;
        } else {
            if (resultCode == 0) {
                if (result == null) {
                    return;
                }

                // A cancelled resolution replaces the pending error with code 1. Its detail comes
                // from the intent extra, or 13 when the extra is absent, and its message is the
                // old result's text; the client id is kept.
                int failureDetail = 13;
                if (data != null) {
                    failureDetail = data.getIntExtra("<<ResolutionFailureErrorDetail>>", 13);
                }

                ConnectionResult failure = new ConnectionResult(1, failureDetail, null, result.result.toString());
                result = new ConnectionResultHolder(failure, result.errorCode);
                pendingError.set(result);
                onResolutionResult(result.result, result.errorCode);
                return;
            }
        }

        if (result == null) {
            return;
        }

        this.onResolutionResult(result.result, result.errorCode);
    }

    @Override
    public final void LCC(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            AtomicReference reference = this.pendingError;
            Object restored = null;
            ConnectionResult failure;
            // Without the resolving_error flag, the pending error is reset to null; a missing
            // client id restores as -1.
            if (savedInstanceState.getBoolean("resolving_error", false)) {
                int status = savedInstanceState.getInt("failed_status");
                PendingIntent resolution = savedInstanceState.getParcelable("failed_resolution");
                failure = new ConnectionResult(status, resolution);
                int clientId = savedInstanceState.getInt("failed_client_id", -1);
                restored = new ConnectionResultHolder(failure, clientId);
            }

            reference.set(restored);
        }
    }

    @Override
    public final void LCI(Bundle outState) {
        ConnectionResultHolder holder = (ConnectionResultHolder) this.pendingError.get();
        if (holder != null) {
            // All four keys are written only while an error is pending, matching what LCC reads
            // back.
            outState.putBoolean("resolving_error", true);
            outState.putInt("failed_client_id", holder.errorCode);
            outState.putInt("failed_status", holder.result.LIILZZL);
            outState.putParcelable("failed_resolution", holder.result.LIILZZLLZ);
        }
    }

    public abstract void onResolutionResult(ConnectionResult result, int clientId);

    public abstract void onResolutionFailed();

    /**
     * Only the first error wins: if another error is pending, the loop exits and the new one is
     * dropped. The loop repeats only if the slot was cleared between the failed swap and the
     * check.
     */
    public final void setErrorResult(ConnectionResult errorReport, int errorCode) {
        ConnectionResultHolder result = new ConnectionResultHolder(errorReport, errorCode);
        final AtomicReference reference = pendingError;
        do {
            if (reference.compareAndSet(null, result)) {
                handler.post(new ErrorReportRunnable(this, result));
                return;
            }
        } while (reference.get() == null);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A cancelled dialog reports code 13 with the pending client id, or -1 if none, before
        // clearing the error.
        ConnectionResult canceled = new ConnectionResult(13, null);
        ConnectionResultHolder result = (ConnectionResultHolder) pendingError.get();
        int clientId;
        if (result == null) {
            clientId = -1;
        } else {
            clientId = result.errorCode;
        }

        onResolutionResult(canceled, clientId);
        pendingError.set(null);
        onResolutionFailed();
    }
}
