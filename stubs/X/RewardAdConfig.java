package X;

/**
 * Plain stand-in type of the reward ad network's SDK.
 */
public final class RewardAdConfig {
}
