package X;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the Anole ad-template engine's view: the engine is not in the build, so the
 * view keeps its request and listener and renders no ad.
 */
public class AnoleAdView extends FrameLayout {
    public final AnoleRequest request;
    public final AnoleListener listener;

    public AnoleAdView(Context context, AnoleRequest request, AnoleListener listener) {
        super(context);
        this.request = request;
        this.listener = listener;
    }
}
