package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class ErrorCodeException4 extends SdkException2 {

  public ErrorCodeException4(TTPErrorCode code) {
    super(code);
  }
}
