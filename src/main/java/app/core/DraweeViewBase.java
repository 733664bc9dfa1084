/*
 * Image view base whose init builds a hierarchy from an enabled GenericHierarchyBuilder and fixes
 * the actual image scale type to ImageScaleType.SCALE_TYPE.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class DraweeViewBase extends BaseAnimatedView {
  public DraweeViewBase(Context context) {
    super(context);
    new Paint();
    new DraweeViewHelper(this);
  }

  public DraweeViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    new Paint();
    new DraweeViewHelper(this);
  }

  @Override
  public void init() {
    GenericHierarchyBuilder builder = new GenericHierarchyBuilder();
    builder.enabled = true;
    getHierarchy().applyBuilder(builder);
    getHierarchy().setActualImageScaleType(ImageScaleType.SCALE_TYPE);
  }

  /**
   * Drawing and size changes are final pass-throughs to the parent, so subclasses cannot override
   * them.
   */
  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  public void setController(DraweeController draweeController) {
    super.setController(draweeController);
  }
}
