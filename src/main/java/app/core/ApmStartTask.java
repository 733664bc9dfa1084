/*
 * Runnable whose only work is writing a start log line through Logger.
 */
package app.core;

import X.Logger;

public final class ApmStartTask implements Runnable {
   public final void run() {
      Logger.log("Apm#start", "Apm start");
   }
}
