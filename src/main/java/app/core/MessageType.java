/*
 * Seven message kinds, from Header and TimeOut through Telemetry and Error.
 */
package app.core;

public enum MessageType {
    Header,
    TimeOut,
    CleanUp,
    Activation,
    Configuration,
    Telemetry,
    Error
}
