/*
 * Fixes one AccountChangeEvent reference at construction. The constructor does not check it, so
 * event may be null.
 */
package app.layout;

/**
 * What the event bus carries for an IM account change: subscribers receive this wrapper, not the
 * raw AccountChangeEvent.
 */
public final class AccountEventWrapper {
    public final AccountChangeEvent event;

    public AccountEventWrapper(AccountChangeEvent event) {
        this.event = event;
    }
}
