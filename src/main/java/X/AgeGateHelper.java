package X;

/**
 * Helper the V2 age gate manager hands out for an age gate flow.
 */
public class AgeGateHelper {
}
