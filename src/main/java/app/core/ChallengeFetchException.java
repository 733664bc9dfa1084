/*
 * Hands a TTPErrorCode to SdkErrorCodeException and adds no state of its own.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class ChallengeFetchException extends SdkErrorCodeException {

  public ChallengeFetchException(TTPErrorCode code) {
    super(code);
  }
}
