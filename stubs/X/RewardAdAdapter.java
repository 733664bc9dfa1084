package X;

/**
 * Plain stand-in type of the reward ad network's SDK: loads and shows one reward ad.
 */
public final class RewardAdAdapter {
}
