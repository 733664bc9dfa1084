/*
 * A feed page whose view is a loading layout, built by ProgressBarViewFactory on the first
 * createView and reused after that.
 */
package app.core;

import android.view.View;

/**
 * The feed's skeleton page (awemeType 5): a page that only shows a loading view (layout af8, built
 * by ProgressBarViewFactory) in the pager's place while the feed has nothing to show.
 */
public final class SkeletonPage extends AwemeViewHolder {
    public final ViewHost host;
    public final kotlin.Lazy rootView;

    public SkeletonPage(ViewHost host) {
        super(host);
        this.host = host;
        // Kotlin lazy runs the factory once, so every createView call returns the same view
        // instance.
        this.rootView = kotlin.LazyKt.lazy(new ProgressBarViewFactory(this));
    }

    @Override
    public final View createView() {
        return (View) this.rootView.getValue();
    }
}
