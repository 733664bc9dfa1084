/*
 * One process-wide ViewModelStore, created with the class and never replaced.
 */
package shared;

import androidx.lifecycle.ViewModelStore;

/** The view model store power list cells share. */
public final class ViewModelStoreProvider {
    public static final ViewModelStore INSTANCE = new ViewModelStore();

    private ViewModelStoreProvider() {
    }
}
