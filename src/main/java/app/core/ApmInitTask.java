/*
 * Runnable whose only work is writing an init log line through Logger.
 */
package app.core;

import X.Logger;

public final class ApmInitTask implements Runnable {

    public final void run() {
        Logger.log("Apm#init", "Apm init");
    }
}
