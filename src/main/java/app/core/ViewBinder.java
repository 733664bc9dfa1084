/*
 * Base for binding feed item views to an AwemeViewHolder. Subclasses provide the child listeners
 * and the view.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewBinder {

    public final AwemeViewHolder host;
    public final List<FeedItemViewListener> views;

    public ViewBinder(AwemeViewHolder host) {
        this.host = host;
        this.views = new ArrayList<>();
        // getChildren runs inside this constructor, before any subclass field initializers, so an
        // override must not depend on its own class's fields.
        this.views.addAll(getChildren());
    }

    public abstract List<FeedItemViewListener> getChildren();

    public abstract View createView();
}
