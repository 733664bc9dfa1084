/*
 * Lets any thread update a LiveData without checking which thread it is on first.
 */
package X;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Sets a view model's LiveData from any thread: directly on the main thread, posted otherwise.
 */
public final class LiveDataUtil {
    private LiveDataUtil() {
    }

    public static <T> void setValue(LiveData<T> liveData, T value) {
        // The cast throws ClassCastException for a LiveData that is not a MutableLiveData.
        MutableLiveData<T> mutable = (MutableLiveData<T>) liveData;
        // setValue is allowed only on the main thread, which is why other threads take the
        // postValue branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mutable.setValue(value);
        } else {
            // postValue queues the value for the main thread. If it is posted twice before
            // delivery, observers see only the last value.
            mutable.postValue(value);
        }
    }
}
