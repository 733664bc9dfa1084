package X;

/**
 * The PNS user-communication manager that shows server-driven popups per scene. Its members come
 * with TTKUserCommunicationServiceImplV2, not in the build yet.
 */
public final class UserCommunicationManager {
}
