/*
 * It has one abstract method, so a lambda can implement it.
 */
package app.core;

/**
 * Receives the parsed result for a launched contract.
 */
public interface ContractResultCallback<O> {
    void onResult(O result);
}
