/*
 * Records lines and arcs as segments, then replays them into an android Path under a given matrix.
 * Each segment maps the path back into its own untransformed space with the inverse matrix,
 * appends itself there, then maps the path forward again. currentX and currentY track where the
 * last added segment ends.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PathBuilder {
    /**
     * Updated only by addLine and addArc, so both are zero until a segment is added.
     */
    public float currentX = 0.0f;
    public float currentY = 0.0f;
    public final List<PathSegment> segments;
    public float startX = 0.0f;
    public float startY = 0.0f;

    public static class ArcSegment extends PathSegment {
        /**
         * Shared by every ArcSegment; each applyTo overwrites it before use.
         */
        public static final RectF bounds = new RectF();
        public float bottom;
        public float left;
        public float right;
        public float startAngle;
        public float sweepAngle;
        public float top;

        public ArcSegment(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void applyTo(Matrix matrix, Path path) {
            // Android's invert leaves the target unchanged when the matrix is singular, so the
            // segment's matrix keeps its earlier value (identity at first).
            Matrix inverse = this.matrix;
            matrix.invert(inverse);
            path.transform(inverse);
            RectF rect = bounds;
            rect.set(this.left, this.top, this.right, this.bottom);
            // Passing false for forceMoveTo joins the arc to the path's current point with a line
            // instead of starting a new contour.
            path.arcTo(rect, this.startAngle, this.sweepAngle, false);
            path.transform(matrix);
        }
    }

    public static class LineSegment extends PathSegment {
        public float endX;
        public float endY;

        @Override
        public void applyTo(Matrix matrix, Path path) {
            Matrix inverse = this.matrix;
            matrix.invert(inverse);
            path.transform(inverse);
            path.lineTo(this.endX, this.endY);
            path.transform(matrix);
        }
    }

    public static abstract class PathSegment {
        public final Matrix matrix = new Matrix();

        public abstract void applyTo(Matrix matrix, Path path);
    }

    public PathBuilder() {
        ArrayList arrayList = new ArrayList();
        this.segments = arrayList;
        arrayList.clear();
    }

    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcSegment arcSegment = new ArcSegment(left, top, right, bottom);
        arcSegment.startAngle = startAngle;
        arcSegment.sweepAngle = sweepAngle;
        this.segments.add(arcSegment);
        // The end point lies on the ellipse inscribed in the bounds; for bounds 0,0,100,50 with
        // start 0 and sweep 90, d is 90, cos is about 0 and sin is 1, giving currentX 50 and
        // currentY 50.
        double d = (double) (startAngle + sweepAngle);
        this.currentX = ((right - left) / 2.0f * ((float) Math.cos(Math.toRadians(d)))) + ((left + right) * 0.5f);
        this.currentY = ((bottom - top) / 2.0f * ((float) Math.sin(Math.toRadians(d)))) + ((top + bottom) * 0.5f);
    }

    public void addLine(float x, float y) {
        LineSegment lineSegment = new LineSegment();
        lineSegment.endX = x;
        lineSegment.endY = y;
        this.segments.add(lineSegment);
        this.currentX = x;
        this.currentY = y;
    }

    public void transform(Matrix matrix, Path path) {
        int size = this.segments.size();
        // Segments are replayed in insertion order onto the same path, so each one continues from
        // where the previous one left the path.
        for (int i = 0; i < size; i++) {
            PathSegment pathSegment = this.segments.get(i);
            pathSegment.applyTo(matrix, path);
        }
    }
}
