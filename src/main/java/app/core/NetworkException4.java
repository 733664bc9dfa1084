package app.core;

public final class NetworkException4 extends GeckoFailure {

  public NetworkException4(String message, Throwable cause) {
    super(message, cause);
  }
}
