package X;

/**
 * A fragment of the hox page framework: a group of fragments or one node in it (HoxFragmentGroup, HoxFragmentNode).
 */
public interface HoxFragment {
}
