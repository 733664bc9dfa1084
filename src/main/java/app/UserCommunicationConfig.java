package app;

/**
 * Options handed to IUserCommunicationService.init.
 */
public final class UserCommunicationConfig {
}
