/*
 * Pairs a replaceable client reference with a fixed integer slot id.
 */
package app.core;

public final class ClientSlot extends BaseSlot {
    public AccountedClient client;
    public final int slotId;

    public ClientSlot(AccountedClient accountedClient, int i) {
        this.client = accountedClient;
        this.slotId = i;
    }
}
