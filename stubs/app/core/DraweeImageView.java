// Stand-in for the drawee view of ByteDance's Fresco fork (Fresco's SimpleDraweeView; the fork is not published): an ImageView that shows res: URIs itself and http(s) URIs through the image pipeline stand-in (ImageLoader): the decoded bitmap is shown on the main thread if the view still asks for that URI; other URIs leave the view empty.
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.imagepipeline.request.ImageRequest;

public class DraweeImageView extends ImageView {
    private final GenericHierarchy hierarchy = new GenericHierarchy();
    private DraweeController controller;
    // The URI last set; a fetch that ends after another is set is not shown.
    private Uri uri;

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

    /**
     * Only stores the controller. In Fresco, setController also attaches the controller and shows
     * its drawable, so a controller set here never puts an image on the view.
     */
    public void setController(DraweeController draweeController) {
        this.controller = draweeController;
    }

    public DraweeController getController() {
        return controller;
    }

    @Override
    public void setImageURI(Uri uri) {
        // Unlike Fresco, no controller is built here, so getController keeps whatever
        // setController last stored.
        this.uri = uri;
        String scheme = uri != null ? uri.getScheme() : null;
        String path = "res".equals(scheme) ? uri.getPath() : null;
        if (path != null && path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path != null && !path.isEmpty()) {
            setImageResource(Integer.parseInt(path));
            return;
        }
        setImageDrawable(null);
        if ("http".equals(scheme) || "https".equals(scheme)) {
            ImageLoader.getInstance().fetch(new ImageRequest(uri), this).addListener(new BitmapLoadSubscriber() {
                @Override
                public void onNewResult(Bitmap bitmap) {
                    if (bitmap != null && uri.equals(DraweeImageView.this.uri)) {
                        setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onFailure(ListenableResult result) {
                }
            }, AbTestRequestCall.executor);
        }
    }

    public void setImageURI(String uri) {
        setImageURI(uri == null || uri.isEmpty() ? null : Uri.parse(uri));
    }
}
