/*
 * Mutable envelope; data stays null until the caller fills it.
 */
package common;

/**
 * One JSB call as the governance handlers see it.
 */
public final class JsbGovEvent {
    public JsbCallInfo data;
}
