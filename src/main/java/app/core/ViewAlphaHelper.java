package app.core;

import android.view.View;

public class ViewAlphaHelper extends ViewPropertyBase {

    // Indicates whether the transitionAlpha property is supported. If it is not,
    // the normal View alpha property is used instead.
    public static boolean sTransitionAlphaSupported = true;

    public ViewAlphaHelper() {
        super();
    }

    public float getAlpha(View view) {
        if (sTransitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // Not available
                sTransitionAlphaSupported = false;
            }
        }
        // Reached when the flag was already false or the transitionAlpha call just failed.
        return view.getAlpha();
    }

    public void setAlpha(View view, float alpha) {
        // We try to call setTransitionAlpha() but it is possible that the method
        // is missing. In this case, we unset the flag so that we don't
        // try to call it again later.
        if (sTransitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Not available
                sTransitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }
}
