/*
 * add picks setValue on the main thread, where LiveData requires it, and postValue on any other
 * thread.
 */
package app.core;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Live value whose add publishes the next value to its observers, from any thread.
 */
public class ListenerList<T> extends MutableLiveData<T> {
    public void add(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            // postValue delivers on a later main-loop turn, and several posts before then deliver
            // only the last value.
            postValue(value);
        }
    }

    /** Observes every later value until unregistered. */
    public void register(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void unregister(Observer<? super T> observer) {
        removeObserver(observer);
    }
}
