package app.core;

public final class ParseException2 extends GeckoFailure {

  public ParseException2(String message, Throwable cause) {
    super(message, cause);
  }
}
