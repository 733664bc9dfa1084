package app.core;

/**
 * Declaration order sets each constant's ordinal, so reordering changes them.
 */
public enum ErrorCode {
    UnsupportedHashLength,
    MalformedResource,
    MalformedExtension,
    InvalidServerDate,
    ChallengeDataCannotBeNull,
    UnknownError
}
