package X;

/**
 * One feature's screen adaptation settings, looked up by feature name.
 */
public class AdaptationConfig {
}
