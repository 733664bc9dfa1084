/*
 * The constants carry no data. Their order sets ordinal(), so inserting one in the middle shifts
 * the ordinal of every constant after it.
 */
package ttp.orbu.sdk.app.domain.entity.gecko;

/**
 * Why a Gecko resource package failed validation.
 */
public enum GeckoValidationError {
    PathDoesNotExist,
    InvalidManifest,
    InvalidManifestSignature,
    UnableToBuildManifest,
    UnableToComputeHash,
    UnableToMatchDirectoryContents,
    DirectoryContentsDoNotMatch,
    HashDoesNotMatch,
    SizeDoesNotMatch,
    WrongArtifactType,
    UnknownSigningKey,
    RevokedSigningKey,
    SigningKeyNotYetValid,
    SigningKeyRegistryExpired,
    SigningKeyRegistryLoaded
}
