/*
 * A final error type whose category and code are fixed by the constructor and kept by
 * ErrorWithTtpCode.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

/**
 * Pairs an ArtefactType with a TTPErrorCode, and both go to ErrorWithTtpCode.
 */
public final class ConfigFetchException extends ErrorWithTtpCode {
    public ConfigFetchException(ArtefactType artefactType, TTPErrorCode code) {
        super(artefactType, code);
    }
}
