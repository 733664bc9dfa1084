package X;

/**
 * Listens to the incentive (rewards) state shown on the profile page.
 */
public interface IncentiveListener {
}
