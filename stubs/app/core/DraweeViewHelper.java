// Stand-in for the fork's drawee view helper of ByteDance's Fresco fork: attaches to the drawee view it is made for.
package app.core;

public final class DraweeViewHelper {
    public final DraweeImageView view;

    public DraweeViewHelper(DraweeImageView view) {
        this.view = view;
    }
}
