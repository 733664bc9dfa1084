// Stand-in for the ticket-guard SDK's network adapter (the SDK is not published): the SDK would send its requests
// through it; nothing is sent in this build.
package X;

public final class TicketGuardNetwork {
}
