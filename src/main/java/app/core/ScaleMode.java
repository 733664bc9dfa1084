/*
 * Lists how video is scaled to its view; Normal is the only mode declared.
 */
package app.core;

/**
 * How a player fits the video into its view; players start in the normal mode (PlayerOptions).
 */
public enum ScaleMode {
    Normal
}
