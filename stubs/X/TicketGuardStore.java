// Stand-in for the ticket-guard SDK's key/ticket store adapter (the SDK is not published): nothing is stored in this
// build.
package X;

public final class TicketGuardStore {
}
