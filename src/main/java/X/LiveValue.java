package X;

import androidx.lifecycle.MutableLiveData;

/**
 * A view model's observable value (a MutableLiveData under the creation tool's name).
 */
public class LiveValue<T> extends MutableLiveData<T> {
}
