/*
 * Builds a closed outline for a rectangle from four corner treatments and four edge treatments,
 * and optionally the matching shadow operations. A first pass lets each corner treatment fill a
 * reused ShapePath in local coordinates. It also derives a corner matrix, which rotates the path
 * and moves it to its rectangle corner, and an edge matrix anchored where that corner ends. A
 * second pass appends each corner and then its following edge to the output, routing edges that
 * overlap a corner into a separate path that is unioned in at the end. All working fields are
 * reused, so calls on one instance must not overlap.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Builds a shape's outline path from its corners and edges and, when a render
 * state is given, the shadow operations for each corner and edge.
 */
public final class ShapePathBuilder {

    /**
     * Indexes 0 to 3 stand for the top-right, bottom-right, bottom-left and top-left corners; the
     * edge drawn after corner i joins it to corner (i + 1) % 4.
     */
    public final ShapePath[] cornerPaths = new ShapePath[4];
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path interiorPath = new Path();
    public final Path boundsPath = new Path();
    public final ShapePath edgePath = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] neighborPoint = new float[2];
    public final Path clipPath = new Path();
    public final boolean clipEnabled = true;
    public final Path scratchPath = new Path();

    public ShapePathBuilder() {
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new ShapePath();
            cornerMatrices[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    /**
     * Builds the shape path for the given bounds into {@code path}.
     */
    public void buildShapePath(DrawableOptions shape, float elevation, RectF bounds, ShapeRenderState renderState, Path path) {
        path.rewind();
        interiorPath.rewind();
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);
        EdgeTreatment targetEdge;
        CornerTreatment targetCorner;

        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 1:
                    targetEdge = shape.rightEdge;
                    targetCorner = shape.bottomRightCorner;
                    break;
                case 2:
                    targetEdge = shape.bottomEdge;
                    targetCorner = shape.bottomLeftCorner;
                    break;
                case 3:
                    targetEdge = shape.leftEdge;
                    targetCorner = shape.topLeftCorner;
                    break;
                default:
                    targetEdge = shape.topEdge;
                    targetCorner = i == 1 ? shape.bottomRightCorner : (i == 2 ? shape.bottomLeftCorner : (i == 3 ? shape.topLeftCorner : shape.topRightCorner));
                    break;
            }

            final ShapePath cornerPath = cornerPaths[i];
            // Each corner treatment receives the length of the edge paired with it in the switch,
            // for example the top edge for the top-right corner.
            targetCorner.getCornerPath(elevation, targetEdge.getEdgeLength(bounds), cornerPath);
            // Rotations are 90, 180, 270 and 360 degrees for indexes 0 to 3, each a quarter turn
            // beyond the one before.
            final float rotationAngle = (i + 1) * 90;
            cornerMatrices[i].reset();

            final PointF cornerCenter = tempPoint;
            switch (i) {
                case 1:
                    cornerCenter.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    cornerCenter.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    cornerCenter.set(bounds.left, bounds.top);
                    break;
                default:
                    cornerCenter.set(bounds.right, bounds.top);
                    break;
            }

            // setTranslate followed by preRotate makes the matrix rotate local points first and
            // then move them, so local (0, 0) lands on the rectangle corner.
            cornerMatrices[i].setTranslate(tempPoint.x, tempPoint.y);
            cornerMatrices[i].preRotate(rotationAngle);
            tempPoints[0] = cornerPath.currentX;
            tempPoints[1] = cornerPath.currentY;
            cornerMatrices[i].mapPoints(tempPoints);
            edgeMatrices[i].reset();
            // The edge matrix starts at the corner path's end point in screen space and uses the
            // same rotation, so each edge begins exactly where its corner finishes.
            edgeMatrices[i].setTranslate(tempPoints[0], tempPoints[1]);
            edgeMatrices[i].preRotate(rotationAngle);
        }

        int cornerIndex = 0;
        do {
            tempPoints[0] = cornerPaths[cornerIndex].lastX;
            tempPoints[1] = cornerPaths[cornerIndex].lastY;
            cornerMatrices[cornerIndex].mapPoints(tempPoints);

            if (cornerIndex == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }

            cornerPaths[cornerIndex].applyToPath(cornerMatrices[cornerIndex], path);
            if (renderState != null) {
                ShapePath cornerPath = cornerPaths[cornerIndex];
                Matrix cornerMatrix = cornerMatrices[cornerIndex];
                BitSet incompatibleShadowOps = renderState.drawable.incompatibleShadowOps;
                // Bits 0 to 3 of incompatibleShadowOps belong to corners and bits 4 to 7 to edges;
                // each one processed here is cleared.
                incompatibleShadowOps.set(cornerIndex, false);
                ShadowOperation[] cornerShadowOps = renderState.drawable.cornerShadowOperations;
                // Turning to endAngle completes the heading. Copying the list and the matrix keeps
                // the stored shadow independent of the ShapePath and Matrix that this builder
                // reuses on the next call.
                cornerPath.addArc(cornerPath.endAngle);
                Matrix shadowMatrix = new Matrix(cornerMatrix);
                ArrayList<ShadowOperation> shadowOps = new ArrayList<>(cornerPath.shadowOperations);
                cornerShadowOps[cornerIndex] = new CompositeShadowOperation(shadowOps, shadowMatrix);
            }

            int nextCorner = (cornerIndex + 1) % 4;
            tempPoints[0] = cornerPaths[cornerIndex].currentX;
            tempPoints[1] = cornerPaths[cornerIndex].currentY;
            cornerMatrices[cornerIndex].mapPoints(tempPoints);
            neighborPoint[0] = cornerPaths[nextCorner].lastX;
            neighborPoint[1] = cornerPaths[nextCorner].lastY;
            cornerMatrices[nextCorner].mapPoints(neighborPoint);

            // This is the distance from this corner's end to the next corner's start, both in
            // screen space, shortened by 0.001 and clamped at zero: points 100 apart give 99.999,
            // and coinciding points give 0.
            float edgeLength = (float) Math.hypot(tempPoints[0] - neighborPoint[0], tempPoints[1] - neighborPoint[1]);
            edgeLength = Math.max(edgeLength - 0.001f, 0.0f);
            tempPoints[0] = cornerPaths[cornerIndex].currentX;
            tempPoints[1] = cornerPaths[cornerIndex].currentY;
            cornerMatrices[cornerIndex].mapPoints(tempPoints);

            float edgeY = (cornerIndex == 1 || cornerIndex == 3) ? bounds.centerX() : bounds.centerY();
            edgePath.reset(0.0f, 270.0f, 0.0f);
            // The edge is a straight line along local x, which the edge matrix rotates and moves
            // onto the side between the two corners.
            edgePath.lineTo(edgeLength, 0.0f);
            clipPath.reset();
            edgePath.applyToPath(edgeMatrices[cornerIndex], clipPath);

            // Each hasVisibleIntersection call intersects clipPath in place, so the second test
            // sees what the first left behind; the second test runs only when the first found no
            // overlap.
            if (!clipEnabled || (!hasVisibleIntersection(clipPath, cornerIndex) && !hasVisibleIntersection(clipPath, nextCorner))) {
                edgePath.applyToPath(edgeMatrices[cornerIndex], path);
            } else {
                clipPath.op(clipPath, boundsPath, Path.Op.DIFFERENCE);
                tempPoints[0] = edgePath.lastX;
                tempPoints[1] = edgePath.lastY;
                edgeMatrices[cornerIndex].mapPoints(tempPoints);
                // An overlapping edge goes into interiorPath as its own contour, starting at the
                // edge's mapped start point, instead of into the main outline.
                interiorPath.moveTo(tempPoints[0], tempPoints[1]);
                edgePath.applyToPath(edgeMatrices[cornerIndex], interiorPath);
            }

            if (renderState != null) {
                ShapePath shadowEdgePath = edgePath;
                Matrix edgeMatrix = edgeMatrices[cornerIndex];
                BitSet incompatibleShadowOps = renderState.drawable.incompatibleShadowOps;
                incompatibleShadowOps.set(cornerIndex + 4, false);
                ShadowOperation[] edgeShadowOps = renderState.drawable.edgeShadowOperations;
                shadowEdgePath.addArc(shadowEdgePath.endAngle);
                Matrix shadowMatrix = new Matrix(edgeMatrix);
                ArrayList<ShadowOperation> shadowOps = new ArrayList<>(shadowEdgePath.shadowOperations);
                edgeShadowOps[cornerIndex] = new CompositeShadowOperation(shadowOps, shadowMatrix);
            }

            cornerIndex++;
        } while (cornerIndex < 4);

        path.close();
        interiorPath.close();
        // The union runs only when some edge was routed into interiorPath; otherwise the outline
        // stays as built.
        if (!interiorPath.isEmpty()) {
            path.op(interiorPath, Path.Op.UNION);
        }
    }

    /**
     * Intersects {@code path1} in place with the corner path at the given index and
     * reports whether the resulting bounds are non-empty, or wider and taller than 1px.
     */
    public boolean hasVisibleIntersection(Path path1, int p1Index) {
        // Replaces the caller's path with its intersection with the mapped corner; only the bounds
        // computed after the op decide the result.
        scratchPath.reset();
        cornerPaths[p1Index].applyToPath(cornerMatrices[p1Index], scratchPath);
        RectF rect = new RectF();
        path1.computeBounds(rect, true);
        scratchPath.computeBounds(rect, true);
        path1.op(scratchPath, Path.Op.INTERSECT);
        path1.computeBounds(rect, true);
        return !rect.isEmpty() || (rect.width() > 1.0f && rect.height() > 1.0f);
    }
}
