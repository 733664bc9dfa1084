// Stand-in for the ticket-guard SDK's setup holder (the SDK is not published): its result callback (null while the
// SDK is absent); ensureInitialized has no SDK to set up here.
package X;

public final class TicketGuardSetup {
    public static volatile Object callback;

    private TicketGuardSetup() {
    }

    public static void ensureInitialized() {
    }
}
