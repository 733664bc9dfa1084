/*
 * Inflates a layout with the host SkeletonPage's context, without attaching it to a parent. It
 * then sets the ContentView inside that layout to visible and gives it progress bar info before
 * returning the root view. Each call builds a new view tree.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressBarViewFactory extends Lambda implements Function0 {
    public final SkeletonPage host;
    public ProgressBarViewFactory(SkeletonPage skeletonPage) {
        super(0);
        this.host = skeletonPage;
    }

    @Override
    public final Object invoke() {
        View root = LayoutInflater.from(this.host.getContext2()).inflate(com.tiktok.lite.go.R.layout.af8, null, false);
        ContentView contentView = (ContentView) root.findViewById(com.tiktok.lite.go.R.id.dsn);
        // The value 36 is converted by LayoutUtils.toDp and rounded to the nearest whole number
        // before it is passed to setProgressBarInfo.
        contentView.setProgressBarInfo(kotlin.math.MathKt.roundToInt(LayoutUtils.toDp(36)));
        contentView.setVisibility(View.VISIBLE);
        return root;
    }
}
