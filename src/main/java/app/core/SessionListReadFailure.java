/*
 * BaseHolder subtype with nothing but INSTANCE, so one shared object serves every use.
 */
package app.core;

/**
 * Stateless holder used through its single INSTANCE, with no fields.
 */
public final class SessionListReadFailure extends BaseHolder {
    public static final SessionListReadFailure INSTANCE = new SessionListReadFailure();
}
