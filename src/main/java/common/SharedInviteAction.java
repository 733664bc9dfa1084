package common;

/**
 * What the user did in a shared-invite dialog (the first half of its result).
 */
public class SharedInviteAction {
}
