package shared;

/** A listener to a power list stub's changes (kept in the stub's listener lists). */
public interface ChangeListener {
}
