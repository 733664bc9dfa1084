package X;

/**
 * The record a hox fragment node registers with HoxRegistry when it is created.
 */
public final class FragmentNodeRegistration {
}
