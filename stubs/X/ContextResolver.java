// Stand-in for the SAF framework's lookup of an activity's current host container: the last added fragment of the activity that is one.
package X;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class ContextResolver {
    private ContextResolver() {
    }

    public static HostContainer resolveHost(ActivityTransitionHost host) {
        if (!(host instanceof FragmentActivity)) {
            return null;
        }
        List<Fragment> fragments = ((FragmentActivity) host).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof HostContainer) {
                return (HostContainer) fragments.get(i);
            }
        }
        return null;
    }
}
