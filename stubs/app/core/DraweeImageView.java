// Stand-in for the drawee view of ByteDance's Fresco fork (Fresco's SimpleDraweeView; the fork is not published): an ImageView that shows res: URIs itself; other URIs need the fork's image pipeline, which is not in this build, so they leave the view empty.
package app.core;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DraweeImageView extends ImageView {
    private final GenericHierarchy hierarchy = new GenericHierarchy();
    private DraweeController controller;

    public DraweeImageView(Context context) {
        super(context);
    }

    public DraweeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Subclasses set up their hierarchy here; called from their constructors. */
    public void init() {
    }

    public GenericHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setController(DraweeController draweeController) {
        this.controller = draweeController;
    }

    public DraweeController getController() {
        return controller;
    }

    @Override
    public void setImageURI(Uri uri) {
        String path = uri != null && "res".equals(uri.getScheme()) ? uri.getPath() : null;
        if (path != null && path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path != null && !path.isEmpty()) {
            setImageResource(Integer.parseInt(path));
            return;
        }
        setImageDrawable(null);
    }

    public void setImageURI(String uri) {
        setImageURI(uri == null || uri.isEmpty() ? null : Uri.parse(uri));
    }
}
