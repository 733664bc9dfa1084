/*
 * Holds constants only; both classes have private constructors and are never instantiated.
 */
package X;

/**
 * Keys of the general settings store.
 */
public final class SpKeys {
    private SpKeys() {
    }

    /**
     * Groups the keys of the general store under one nested name.
     */
    public static final class GeneralSP {
        /** The client AB init optimisation experiment (run the client AB init inline). */
        public static final String clientAbInitOptKey = "client_ab_init_opt";

        private GeneralSP() {
        }
    }
}
