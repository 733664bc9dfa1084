package app.core;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Live value whose add publishes the next value to its observers, from any thread.
 */
public class ListenerList<T> extends MutableLiveData<T> {
    public void add(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
