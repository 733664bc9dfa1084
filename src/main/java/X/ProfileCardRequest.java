package X;

/**
 * What a commerce profile card is built for; the card delegate keeps it.
 */
public class ProfileCardRequest {
}
