package app.layout;

/**
 * An account change the IM side reports to the host (IMAccountService.handleAccountEvent).
 */
public class AccountChangeEvent {
}
