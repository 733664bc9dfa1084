package X;

/**
 * The record a hox fragment group registers with HoxRegistry when it is created.
 */
public final class FragmentGroupRegistration {
}
