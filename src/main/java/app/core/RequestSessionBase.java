package app.core;

/** Marks the session a TNC request belongs to (RequestSession). */
public interface RequestSessionBase {
}
