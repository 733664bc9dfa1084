package X;

/**
 * A spec-act request (the pendant's view, the touch point request) kept until it can be handled; no
 * member of it is called here.
 */
public interface PendingRequest {
}
