package app.core

/**
 * Common base of the validation failures a crash-log flow ends in (CannotListAllFiles,
 * CantDetectLocationChanges, ...); each is one FlowState result.
 */
abstract class ValidationErrorBase : FlowState()
