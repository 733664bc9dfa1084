/*
 * Getter and setter contract: only the binding callback can be replaced here; the unbinding one is
 * read-only.
 */
package shared;

/** A power list cell's binding and unbinding callbacks. */
public interface CallbackHolder<C, T> {
    BindingCallback<C, T> getBindingCallback();

    UnbindingCallback<C, T> getUnbindingCallback();

    void setBindingCallback(BindingCallback<C, T> callback);
}
