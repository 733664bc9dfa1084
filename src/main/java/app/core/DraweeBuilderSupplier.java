/*
 * Lazily produces a controller builder for a drawee view, resolving the shared builder supplier
 * from a static provider on first use and caching it in a static field for every view.
 */
package app.core;

public final class DraweeBuilderSupplier extends LazySupplier {
    public final DraweeView draweeView;

    public DraweeBuilderSupplier(DraweeView draweeView) {
        this.draweeView = draweeView;
    }

    @Override
    public final Object create() {
        // In edit mode no builder is made and null is returned.
        if (draweeView.isInEditMode()) {
            return null;
        }
        if (DraweeView.sDraweecontrollerbuildersupplier == null) {
            // Fails with the not-initialized message if the provider is null or supplies null;
            // get() is called again when assigning.
            Preconditions.checkNotNull(DraweeView.sIDraweecontrollerbuildersupplier, "SimpleDraweeView was not initialized!");
            Preconditions.checkNotNull(((DraweeSupplierProvider) DraweeView.sIDraweecontrollerbuildersupplier).get(), "SimpleDraweeView was not initialized!");
            DraweeView.sDraweecontrollerbuildersupplier = ((DraweeSupplierProvider) DraweeView.sIDraweecontrollerbuildersupplier).get();
        }
        return DraweeView.sDraweecontrollerbuildersupplier.get();
    }
}
