/*
 * Static hook whose logEvent ignores all of its arguments and returns at once.
 */
package app.core;

import com.bytedance.vcloud.strategy.IAppService;

public final class AppServiceLogger {

  /** Does nothing. */
  public static void logEvent(IAppService service, String tag, String key, String value) {
  }
}
