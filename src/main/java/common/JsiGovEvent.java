/*
 * Mutable envelope whose data is null until the caller sets it.
 */
package common;

/**
 * One JSI call as the governance handlers see it.
 */
public final class JsiGovEvent {
    public JsiCallInfo data;
}
