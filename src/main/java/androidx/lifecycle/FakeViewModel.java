/*
 * One shared, stateless ViewModel instance L; because it holds nothing, the same instance serves
 * every put.
 */
package androidx.lifecycle;

/**
 * An empty ViewModel: SharedViewModelProvider puts it in the shared store under a key whose last
 * lifecycle is gone, so the store clears (onCleared) the ViewModel that was kept there.
 */
public final class FakeViewModel extends ViewModel {
    public static final FakeViewModel L = new FakeViewModel();
}
