/*
 * InstallTask falls back to DIRECT when it is given no retry info.
 */
package app.core;

/**
 * How a module install was asked for: DIRECT by the user (it may pre-empt a running silent task),
 * SILENT in the background (it waits in the queue).
 */
public enum InstallMode {
    DIRECT,
    SILENT
}
