package X;

/**
 * Parameters a caller hands with a user-communication popup request (TTKUserCommunicationService
 * keeps the last ones per scene). Its members come with the service's implementation, not in the
 * build yet.
 */
public final class PopupParams {
}
