/*
 * Pairs a result contract with the callback that receives what the contract parses.
 */
package app.core;

public final class ContractCallbackPair<O> {
    public final ContractResultCallback<O> callback;
    public final ResultContract<?, O> contract;

    public ContractCallbackPair(ResultContract contract, ContractResultCallback callback) {
        this.callback = callback;
        this.contract = contract;
    }
}
