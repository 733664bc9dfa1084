/*
 * Holds a single AccountCallback fixed at construction.
 */
package app.core;

public final class EnvironmentHolder {
    public final AccountCallback environment;

    public EnvironmentHolder(AccountCallback environment) {
        this.environment = environment;
    }
}
