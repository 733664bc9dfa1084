/*
 * Constructing the logger loads the native library orbuculum and sets the native network caller's
 * build type to release. Each log method wraps its arguments in an action object and hands it to
 * the inherited runIfEnabled, which decides whether the action runs.
 */
package app.core;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;

/** Логгер SDK, загружающий нативную библиотеку orbuculum. */
public class OrbuLogger extends TtpLogger {

  public OrbuLogger() {
    // The library is loaded before the native caller is touched on the next line.
    CompatUtils.loadNativeLibrary("orbuculum");
    TTPOrbuNetworkCaller.INSTANCE.setBuildType("release");
  }

  @Override
  public void recordMetric(Long l, String str, String str2) {
    runIfEnabled(new DurationLogAction(l, str, this, str2));
  }

  @Override
  public void info(String str, String str2, Throwable th) {
    runIfEnabled(new WarningLogAction(str, this, str2, th));
  }

  @Override
  public void warn(String str, String str2, Throwable th) {
    runIfEnabled(new LogMessageAction(str, this, str2, th));
  }

  @Override
  public void error(String str, String str2, Throwable th) {
    runIfEnabled(new ErrorLogAction(str, this, str2, th));
  }

  @Override
  public void debug(String str, String str2, Throwable th) {
    runIfEnabled(new LogFailureAction(str, this, str2, th));
  }
}
