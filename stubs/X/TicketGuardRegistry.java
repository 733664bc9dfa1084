// Stand-in for the ticket-guard SDK's registry (the SDK is not published): the callback the account SDK hands it.
package X;

public final class TicketGuardRegistry {
    public static volatile Object callback;

    private TicketGuardRegistry() {
    }
}
