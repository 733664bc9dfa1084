package app.core;

/** AsyncTraceHandler's companion; it carries no members. */
public final class ContextCompanion {
}
