package common;

/**
 * Handed to the account service with a login panel; its presence starts a fresh login round.
 */
public interface LoginFinishCallback {
}
