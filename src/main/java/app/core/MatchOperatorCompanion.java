package app.core;

/**
 * MatchOperator's companion object; nothing in the build calls a member of it.
 */
public final class MatchOperatorCompanion {
}
