/*
 * Renames MutableLiveData's observe and getValue; update goes through LiveDataUtil instead of
 * calling setValue directly.
 */
package X;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Live data a screen subscribes to for as long as its lifecycle owner lives.
 */
public class ObservableData<T> extends MutableLiveData<T> {
    public void subscribe(LifecycleOwner owner, Observer<? super T> observer) {
        // The observer is removed when the owner is destroyed, and it only gets values while the
        // owner is at least started.
        observe(owner, observer);
    }

    public T current() {
        return getValue();
    }

    public void update(T value) {
        LiveDataUtil.setValue(this, value);
    }
}
