package X;

/**
 * Completion of one synced task event, keyed by the caller's request code.
 */
public interface EventCallback<T> {
    
}
