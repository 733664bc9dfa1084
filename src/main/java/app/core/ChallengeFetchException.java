package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class ChallengeFetchException extends SdkException2 {

  public ChallengeFetchException(TTPErrorCode code) {
    super(code);
  }
}
