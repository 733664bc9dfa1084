package X;

/**
 * A function module a page registers with its FunctionModuleViewModel, keyed by its class.
 */
public interface FunctionModule<T> {
}
