/*
 * Records a path as a list of drawing operations plus a parallel list of shadow operations, while
 * tracking the current point and heading angle. lineTo appends a segment and its shadow, first
 * inserting an arc shadow that turns the heading to the new line's direction. applyToPath replays
 * the segments onto an Android Path through a matrix. reset clears both lists and must be called
 * before an instance is reused.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for a shape path composed of {@link PathOperation}s, producing
 * corresponding {@link ShadowOperation}s for shadow rendering.
 */
public final class ShapePath {
    public final List<PathOperation> operations = new ArrayList<>();
    public final List<ShadowOperation> shadowOperations = new ArrayList<>();
    public float endAngle;
    public float currentAngle;
    public float currentX;
    public float currentY;
    public float lastX;
    public float lastY;

    public ShapePath() {
        // Starts with heading 270 and endAngle (270 + 0) % 360 = 270.
        this.reset(0.0f, 270.0f, 0.0f);
    }

    public void addArc(float angle) {
        if (currentAngle == angle) {
            return;
        }
        float norm = angle;
        // Adding 360 before the modulo keeps the sweep non-negative: going from 270 to 0 gives (0
        // - 270 + 360) % 360 = 90, which is recorded; a sweep over 180 records nothing and leaves
        // currentAngle unchanged.
        float sweep = (angle - currentAngle + 360.0f) % 360.0f;
        if (sweep <= 180.0f) {
            float arcCenterX = currentX;
            float arcCenterY = currentY;
            // The current point is passed for both coordinate pairs.
            ArcGeometry arcGeo = new ArcGeometry(arcCenterX, arcCenterY, arcCenterX, arcCenterY);
            arcGeo.startAngle = currentAngle;
            arcGeo.sweepAngle = sweep;
            shadowOperations.add(new ArcShadowOperation(arcGeo));
            currentAngle = norm;
        }
    }

    public void applyToPath(Matrix matrix, Path outPath) {
        for (int opIdx = 0, opCount = this.operations.size(); opIdx < opCount; opIdx++) {
            this.operations.get(opIdx).apply(matrix, outPath);
        }
    }

    public void lineTo(float targetX, float targetY) {
        LineSegment seg = new LineSegment();
        seg.x = targetX;
        seg.y = targetY;
        this.operations.add(seg);
        LineShadowOperation shadowOp = new LineShadowOperation(seg, this.currentX, this.currentY);
        float newAngle = shadowOp.getAngle() + 270.0F;
        float startAngle = shadowOp.getAngle() + 270.0F;
        // Turning first places the arc ahead of the line's own shadow in shadowOperations.
        addArc(newAngle);
        this.shadowOperations.add(shadowOp);
        this.currentAngle = startAngle;
        this.currentX = targetX;
        this.currentY = targetY;
    }

    public void reset(float startX, float startY, float startAngle) {
        this.lastX = 0.0F;
        this.lastY = startX;
        this.currentX = 0.0F;
        this.currentY = startX;
        this.currentAngle = startY;
        this.endAngle = (startY + startAngle) % 360.0F;
        this.operations.clear();
        this.shadowOperations.clear();
    }
}
