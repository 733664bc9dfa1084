/*
 * Reasons a session operation can fail, from identity changes to invalid state transitions.
 */
package app.core;

public enum SessionError {
    deviceIdChanged,
    userRegionChanged,
    invalidLogicFlow,
    invalidDeviceId,
    invalidUserId,
    notInitialised,
    invalidUserAction,
    invalidStateTransition
}
