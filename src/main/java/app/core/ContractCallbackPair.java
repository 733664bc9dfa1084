package app.core;

public final class ContractCallbackPair<O> {
    public final ResultCallback3<O> callback;
    public final ResultContract<?, O> contract;

    /**
     * Raw parameter types, so the result types of the contract and callback are not checked
     * against each other.
     */
    public ContractCallbackPair(ResultContract contract, ResultCallback3 callback) {
        this.callback = callback;
        this.contract = contract;
    }
}
