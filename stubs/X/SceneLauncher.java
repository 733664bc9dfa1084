// Stand-in for the SAF framework's page launcher: a host-container page (a fragment) is added over the activity's content with the route's extras as its arguments, on the back stack.
package X;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.SAFContextThemeConfig;

import kotlin.jvm.functions.Function0;

public final class SceneLauncher {
    private SceneLauncher() {
    }

    /** The extras of a route become the arguments of the pushed scene. */
    public static Bundle toTransitionKey(Bundle extras) {
        return new Bundle(extras);
    }

    public static void launch(HostContainer from, Function0<? extends HostContainer> factory, Class<?> targetClass, Activity activity,
                              int requestCode, Bundle args, TransitionConfig transition, SAFContextThemeConfig themeConfig) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("no activity to host " + targetClass.getName());
        }
        Fragment page = (Fragment) factory.invoke();
        page.setArguments(args);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page)
                .addToBackStack(targetClass.getName())
                .commit();
    }
}
