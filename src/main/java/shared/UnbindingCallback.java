package shared;

/** The unbinding callback a power list cell carries (read through CallbackHolder). */
public interface UnbindingCallback<C, T> {
}
