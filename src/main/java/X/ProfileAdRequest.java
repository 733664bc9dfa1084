package X;

/**
 * What a commerce profile ad is built for; the ad delegate keeps it.
 */
public class ProfileAdRequest {
}
