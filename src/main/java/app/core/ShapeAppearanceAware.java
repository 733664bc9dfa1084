package app.core;

/**
 * Implemented by objects whose shape appearance model can be set.
 */
public interface ShapeAppearanceAware {
    void setShapeAppearanceModel(DrawableOptions shapeModel);
}
