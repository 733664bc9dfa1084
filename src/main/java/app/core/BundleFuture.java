/*
 * Lets one thread block until another delivers a Bundle. complete stores the bundle and sets ready
 * under the result's monitor, and awaitBundle waits on that same monitor until it is notified or
 * the timeout ends. awaitString then reads the "r" entry of the delivered bundle as a String.
 */
package app.core;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleFuture extends FutureBase {

    public final AtomicReference result = new AtomicReference();
    public boolean ready;

    /**
     * Returns the "r" entry cast to type; a null bundle or a missing entry gives null, and a value
     * of another type throws ClassCastException.
     */
    public static final Object extract(java.lang.Class type, Bundle bundle) {
        if (bundle != null) {
            Object val = bundle.get("r");
            if (val != null) {
                try {
                    return type.cast(val);
                } catch (ClassCastException e) {
                    throw e;
                }
            }
        }
        return null;
    }

    @Override
    public final void complete(Bundle bundle) {
        AtomicReference lock = this.result;
        synchronized(lock) {
            try {
                this.result.set(bundle);
                this.ready = true;
            } finally {
                this.result.notify();
            }

        }
    }

    public final Bundle awaitBundle(long timeoutMillis) {
        AtomicReference lock = this.result;
        synchronized(lock) {
            if (!this.ready) {
                try {
                    // A timeout of zero waits until notified; if the time runs out before
                    // complete, the still-unset result, null, is returned, and an interrupt also
                    // returns null.
                    this.result.wait(timeoutMillis);
                } catch (InterruptedException e) {
                    return null;
                }
            }

            return (Bundle)this.result.get();
        }
    }

    public final String awaitString(long timeoutMillis) {
        return (String)extract(String.class, this.awaitBundle(timeoutMillis));
    }
}
