package X;

import androidx.lifecycle.ViewModel;

/**
 * Common base of the app's view models.
 */
public class BaseViewModel extends ViewModel {
}
