/*
 * Records a shortcut-tracking event for the host activity, tagged others_homepage and in_app_push,
 * then returns Unit.
 */
package app.core;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OthersHomepagePushOpener extends Lambda implements Function0 {
    public final Activity activity;

    public OthersHomepagePushOpener(FragmentActivity hostActivity) {
        super(0);
        this.activity = hostActivity;
    }

    @Override
    public final Object invoke() {
        // The field is typed Activity, but it always holds the FragmentActivity passed to the
        // constructor, so this cast succeeds.
        ShortcutTracker.track((FragmentActivity) activity, "others_homepage", "in_app_push", "", null);
        return Unit.INSTANCE;
    }
}
