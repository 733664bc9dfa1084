/*
 * Handles looper messages for a GoogleClientImpl, always under its lock: code 1 connects only if
 * cancelResume returns true, code 2 connects only while resuming is set, and other codes are
 * ignored.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

public final class ConnectionHandler extends LooperHandler {
    public final GoogleClientImpl owner;

    public ConnectionHandler(GoogleClientImpl owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                GoogleClientImpl owner1 = this.owner;
                owner1.lock.lock();
                try {
                    if (owner1.cancelResume()) {
                        owner1.connectDelegate();
                    }
                    // The break runs inside try, but finally still unlocks before the switch
                    // exits, so case 1 never falls into case 2.
                    break;
                } finally {
                    owner1.lock.unlock();
                }
            case 2:
                GoogleClientImpl owner2 = this.owner;
                owner2.lock.lock();
                try {
                    if (owner2.resuming) {
                        owner2.connectDelegate();
                    }
                    break;
                } finally {
                    owner2.lock.unlock();
                }
            default:
                break;
        }
    }
}
