package X;

/**
 * A value handed once to an observer (CropViewModel.uriResult's type). No caller reads a member.
 */
public final class SingleEvent<T> {
}
