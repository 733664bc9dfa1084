package X;

/**
 * The parameters of one reward ad request.
 */
public final class RewardAdRequestParams {
}
