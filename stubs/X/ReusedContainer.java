// Stand-in for ByteDance Assem's reused-container contract (the Assem reuse framework is not in this build): a
// container that is reused across items and exposes the activity, lifecycle owner, view and holder it belongs to.
package X;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public interface ReusedContainer<C, I> {
    FragmentActivity getActivity();

    LifecycleOwner getOwner();

    View getView();

    ReusedHolder getHolder();
}
