/*
 * Draws a tree of groups, clip paths and full paths onto a Canvas, scaling the viewport to the
 * requested width and height. drawGroupTree recomputes each group's matrix from its parent. Every
 * path is rebuilt into the same scratch Paths, matrix, PathMeasure and lazily created Paints, so
 * that state holds only the latest path. Root alpha is kept as an int and exposed as a fraction of
 * 255.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;

public final class VectorRenderer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public Paint strokePaint;
    public final Matrix finalPathMatrix = new Matrix();
    public Paint fillPaint;
    public PathMeasure pathMeasure;
    public float baseWidth = 0.0f;
    public float baseHeight = 0.0f;
    public float viewportWidth = 0.0f;
    public float viewportHeight = 0.0f;
    public int rootAlpha = 255;
    public String rootName = null;
    public Boolean tintEnabled = null;
    /**
     * Maps element names to nodes for lookup; the copy constructor also registers the root name
     * against the renderer itself.
     */
    public final ArrayMap<String, Object> targetsMap = new ArrayMap<>();
    public final VGroup rootGroup;
    public final Path sourcePath;
    public final Path renderPath;

    public VectorRenderer() {
        this.rootGroup = new VGroup();
        this.sourcePath = new Path();
        this.renderPath = new Path();
    }

    /**
     * Copies the group tree into this renderer's own targetsMap. Paints and the PathMeasure are
     * not copied here and are created again when needed.
     */
    public VectorRenderer(VectorRenderer obj) {
        this.rootGroup = new VGroup(obj.rootGroup, this.targetsMap);
        this.sourcePath = new Path(obj.sourcePath);
        this.renderPath = new Path(obj.renderPath);
        this.baseWidth = obj.baseWidth;
        this.baseHeight = obj.baseHeight;
        this.viewportWidth = obj.viewportWidth;
        this.viewportHeight = obj.viewportHeight;
        this.rootAlpha = obj.rootAlpha;
        this.rootName = obj.rootName;
        if (obj.rootName != null) {
            this.targetsMap.put(obj.rootName, this);
        }
        this.tintEnabled = obj.tintEnabled;
    }

    /**
     * The parameter bounds is used as the target width in pixels and height as the target height.
     */
    public final void drawGroupTree(VGroup vGroup, Matrix parentMatrix, Canvas canvas, int bounds, int height) {
        int strokeColorValue;
        float matrixScale;
        vGroup.matrix.set(parentMatrix);
        // preConcat applies the group's local transform before its parent's, giving parent times
        // local.
        vGroup.matrix.preConcat(vGroup.localMatrix);
        // Save and restore limit any clip from a ClipPath child to this group: it affects later
        // children here and their subgroups, but not siblings of the group.
        canvas.save();
        for (int index = 0; index < vGroup.children.size(); index++) {
            VNode vNode = vGroup.children.get(index);
            if (vNode instanceof VGroup) {
                drawGroupTree((VGroup) vNode, vGroup.matrix, canvas, bounds, height);
            } else if (vNode instanceof VPath) {
                VPath vPath = (VPath) vNode;
                // With a 24 by 24 viewport drawn at 48 by 48, both scales are 2, and min, which
                // sets stroke width, is 2.
                float scaleX = ((float) bounds) / this.viewportWidth;
                float scaleY = ((float) height) / this.viewportHeight;
                float min = Math.min(scaleX, scaleY);
                Matrix matrix = vGroup.matrix;
                this.finalPathMatrix.set(matrix);
                this.finalPathMatrix.postScale(scaleX, scaleY);
                // Map two unit vectors to find how much the group matrix scales stroke widths
                float[] unitVectors = new float[]{0.0f, 1.0f, 1.0f, 0.0f};
                matrix.mapVectors(unitVectors);
                float firstLength = (float) Math.hypot((double) unitVectors[0], (double) unitVectors[1]);
                float secondLength = (float) Math.hypot((double) unitVectors[2], (double) unitVectors[3]);
                // The determinant divided by the longer mapped vector gives one scale for stroke
                // width: a uniform scale of 2 maps the vectors to (0,2) and (2,0), so 4 / 2 = 2. A
                // zero result, such as from a matrix that collapses to a line, skips the path
                // entirely.
                float abs = Math.abs((unitVectors[0] * unitVectors[3]) - (unitVectors[1] * unitVectors[2]));
                float max = Math.max(firstLength, secondLength);
                if (max > 0.0f) {
                    matrixScale = abs / max;
                } else {
                    matrixScale = 0.0f;
                }
                if (matrixScale != 0.0f) {
                    Path path = this.sourcePath;
                    path.reset();
                    PathNode[] nodes = vPath.nodes;
                    if (nodes != null) {
                        PathNode.toPath(nodes, path);
                    }
                    // segmentPath is the same object as sourcePath, so trimming replaces the
                    // untrimmed geometry before it is copied into renderPath.
                    Path segmentPath = this.sourcePath;
                    Path target = this.renderPath;
                    target.reset();
                    if (vPath instanceof ClipPath) {
                        target.addPath(segmentPath, this.finalPathMatrix);
                        canvas.clipPath(target);
                    } else {
                        FullPath fullPath = (FullPath) vPath;
                        float trimStart = fullPath.trimPathStart;
                        float trimOffset = fullPath.trimPathOffset;
                        // Trimming is skipped only when start is 0 and end is 1, whatever the
                        // offset. Start and end are shifted by the offset and wrapped modulo 1:
                        // start 0.25, end 0.75 and offset 0.5 give 0.75 and 0.25, which the
                        // two-segment case below draws.
                        if (!(trimStart == 0.0f && fullPath.trimPathEnd == 1.0f)) {
                            float start = (trimStart + trimOffset) % 1.0f;
                            float end = (fullPath.trimPathEnd + trimOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(this.sourcePath, false);
                            float length = this.pathMeasure.getLength();
                            float startDistance = start * length;
                            float endDistance = end * length;
                            segmentPath.reset();
                            // A trim window that wraps past the end is drawn as two segments
                            if (startDistance > endDistance) {
                                this.pathMeasure.getSegment(startDistance, length, segmentPath, true);
                                this.pathMeasure.getSegment(0.0f, endDistance, segmentPath, true);
                            } else {
                                this.pathMeasure.getSegment(startDistance, endDistance, segmentPath, true);
                            }
                            segmentPath.rLineTo(0.0f, 0.0f);
                        }
                        target.addPath(segmentPath, this.finalPathMatrix);
                        ComplexColor fillColor = fullPath.fillColor;
                        // A fill is drawn only with a shader or a non-zero color, so a color of 0,
                        // transparent black, draws nothing.
                        if ((fillColor.shader instanceof Object) || fillColor.color != 0) {
                            if (this.fillPaint == null) {
                                Paint created = new Paint(1);
                                this.fillPaint = created;
                                created.setStyle(Paint.Style.FILL);
                            }
                            Paint fill = this.fillPaint;
                            Shader fillShader = fillColor.shader;
                            if (fillShader instanceof Object) {
                                fillShader.setLocalMatrix(this.finalPathMatrix);
                                fill.setShader(fillShader);
                                // With a shader, the fill alpha becomes the paint alpha: 0.5 gives
                                // 128 after rounding.
                                fill.setAlpha(Math.round(fullPath.fillAlpha * 255.0f));
                            } else {
                                int color = fillColor.color;
                                // Without a shader, the color's own alpha is scaled and the RGB is
                                // kept: 0x80FF0000 with fill alpha 0.5 becomes 0x40FF0000.
                                fill.setColor((color & 0xffffff) | (((int) (((float) Color.alpha(color)) * fullPath.fillAlpha)) << 24));
                            }
                            // Clearing the color filter stops a filter left by an earlier use of
                            // this reused paint from applying.
                            fill.setColorFilter(null);
                            Path fillTarget = this.renderPath;
                            // fillType 0 selects non-zero winding; any other value selects
                            // even-odd.
                            if (fullPath.fillType == 0) {
                                fillTarget.setFillType(Path.FillType.WINDING);
                            } else {
                                fillTarget.setFillType(Path.FillType.EVEN_ODD);
                            }
                            canvas.drawPath(this.renderPath, fill);
                        }
                        ComplexColor strokeColor = fullPath.strokeColor;
                        if (strokeColor.shader instanceof Object) {
                            // The value 1 only marks that a shader exists, so the non-zero test
                            // below draws the stroke.
                            strokeColorValue = 1;
                        } else {
                            strokeColorValue = strokeColor.color;
                        }
                        if (strokeColorValue != 0) {
                            if (this.strokePaint == null) {
                                Paint created = new Paint(1);
                                this.strokePaint = created;
                                created.setStyle(Paint.Style.STROKE);
                            }
                            Paint stroke = this.strokePaint;
                            Paint.Join join = fullPath.strokeLineJoin;
                            if (join != null) {
                                stroke.setStrokeJoin(join);
                            }
                            Paint.Cap cap = fullPath.strokeLineCap;
                            if (cap != null) {
                                stroke.setStrokeCap(cap);
                            }
                            stroke.setStrokeMiter(fullPath.strokeMiterLimit);
                            Shader strokeShader = strokeColor.shader;
                            if (strokeShader != null) {
                                strokeShader.setLocalMatrix(this.finalPathMatrix);
                                stroke.setShader(strokeShader);
                                stroke.setAlpha(Math.round(fullPath.strokeAlpha * 255.0f));
                            } else {
                                int color = strokeColor.color;
                                stroke.setColor((color & 0xffffff) | (((int) (((float) Color.alpha(color)) * fullPath.strokeAlpha)) << 24));
                            }
                            stroke.setColorFilter(null);
                            // Stroke width scales with both the group matrix and the viewport:
                            // width 2 with a matrix scale of 2 and min of 2 becomes 8.
                            stroke.setStrokeWidth(fullPath.strokeWidth * (matrixScale * min));
                            canvas.drawPath(this.renderPath, stroke);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    public float getAlpha() {
        return ((float) getRootAlpha()) / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setAlpha(float f) {
        // The cast truncates, so 0.5 stores 127 (127.5 rounded down) and getAlpha then returns
        // about 0.498.
        setRootAlpha((int) (f * 255.0f));
    }

    /**
     * The value is stored unchecked, with no clamp to 0–255.
     */
    public void setRootAlpha(int i) {
        this.rootAlpha = i;
    }
}
