package X;

/**
 * Hands a bridge method the objects of the page that calls it (its Context, its container...), by type.
 */
public interface ContextProvider {
    <T> T provide(Class<T> type);
}
