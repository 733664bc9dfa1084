package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

/**
 * Pairs an ArtefactType with a TTPErrorCode, and both go to ErrorWithTtpCode.
 */
public final class ScopedErrorResultTwo extends ErrorWithTtpCode {
    public ScopedErrorResultTwo(ArtefactType artefactType, TTPErrorCode code) {
        super(artefactType, code);
    }
}
