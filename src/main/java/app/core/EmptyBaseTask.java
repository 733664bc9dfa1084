package app.core;

/**
 * Adds nothing; all state and behaviour come from BaseConfigHolder.
 */
public final class EmptyBaseTask extends BaseConfigHolder {
}
