/*
 * MutableLiveData subclass whose fireEvent routes every event through LiveDataUtil.setValue rather
 * than calling setValue directly.
 */
package shared;

import X.LiveDataUtil;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of one-shot UI events (a tab or tool picked, a panel shown).
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    public final void fireEvent(T event) {
        LiveDataUtil.setValue(this, event);
    }
}
