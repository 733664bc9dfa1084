package app.core;

/**
 * Adds nothing; all state and behaviour come from BaseRequestInfo.
 */
public final class EmptyBaseTask extends BaseRequestInfo {
}
