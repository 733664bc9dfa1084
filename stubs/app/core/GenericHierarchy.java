// Stand-in for the drawee hierarchy of ByteDance's Fresco fork (Fresco's GenericDraweeHierarchy): keeps the builder and scale type it is given.
package app.core;

public class GenericHierarchy {
    public GenericHierarchyBuilder builder;
    public ImageScaleType actualImageScaleType;

    public void applyBuilder(GenericHierarchyBuilder builder) {
        this.builder = builder;
    }

    public void setActualImageScaleType(ImageScaleType scaleType) {
        this.actualImageScaleType = scaleType;
    }
}
