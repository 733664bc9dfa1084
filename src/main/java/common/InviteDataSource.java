package common;

/**
 * The data behind a shared-invite dialog.
 */
public class InviteDataSource {
}
