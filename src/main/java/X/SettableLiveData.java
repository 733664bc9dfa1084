/*
 * Extends MutableLiveData with a setter that picks the update call by thread.
 */
package X;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that may be set from any thread: on the main thread at once, elsewhere by a post.
 */
public class SettableLiveData<T> extends MutableLiveData<T> {
    public final void L(T value) {
        // setValue works only on the main thread; postValue hands the value to the main thread
        // later and may merge rapid posts into the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
