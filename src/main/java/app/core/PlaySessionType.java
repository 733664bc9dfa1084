/*
 * Names the two session kinds; dispatch passes the constant's name to the writer.
 */
package app.core;

public enum PlaySessionType {
    PlaySessionEvents,
    OnePlay
}
