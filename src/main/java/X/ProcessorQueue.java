package X;

/**
 * The queue of user-communication popups waiting to be processed. Its members come with
 * TTKUserCommunicationServiceImplV2, not in the build yet.
 */
public final class ProcessorQueue {
}
