package X;

/**
 * Plain stand-in type of the reward ad network's SDK: listens to one reward ad.
 */
public interface RewardAdListener {
}
