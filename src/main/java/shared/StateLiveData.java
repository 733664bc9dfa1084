/*
 * MutableLiveData subclass whose LB sends the new state through LiveDataUtil.setValue rather than
 * calling setValue directly.
 */
package shared;

import X.LiveDataUtil;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData holding a view model's current state; LB sets the new state from any thread.
 */
public class StateLiveData<T> extends MutableLiveData<T> {
    public final void LB(T state) {
        LiveDataUtil.setValue(this, state);
    }
}
