/*
 * Draws an edge that stays straight or dips into a round cutout centred on the edge. Its depth and
 * rounding follow a progress value from 0 to 1.
 */
package unnamed;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/** Рисует край с вырезом-«колыбелью» вокруг круглого элемента. */
public class CradleShape extends EdgeTreatment {

  public float cradleRadius;

  public float cradleVerticalOffset;

  /**
   * Radius of the small arcs that round the cutout's corners at full progress; it scales with
   * fabOffsetProgress.
   */
  public float cradleEdgeOffset;

  /**
   * Moves the cutout centre away from the middle of the edge; the constructor sets it to zero.
   */
  public float horizontalShift;

  // Значение по-умолчанию для отсутствия выреза.
  public float cutoutWidth = 0;

  public CradleShape(float cradleRadius, float cradleEdgeOffset, float cradleVerticalOffset) {
    this.cradleRadius = cradleRadius;
    this.cradleEdgeOffset = cradleEdgeOffset;
    this.cradleVerticalOffset = cradleVerticalOffset;

    // The fields are assigned before this check, so a negative offset throws only after they are
    // set; zero is accepted.
    if (cradleVerticalOffset < 0) {
      throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }

    this.horizontalShift = 0;
  }

  @Override
  public void getEdgePath(float cutStartX, float fabOffsetProgress, ShapePath builder) {
    // A zero cutoutWidth means no cutout, so the edge is one straight line to its end.
    if (cutoutWidth == 0) {
      builder.lineTo(cutStartX, 0);
      return;
    }

    // Equals cradleRadius plus half the cutout width, for example radius 10 with width 4 gives 12.
    float ballRadius = (cradleRadius * 2 + cutoutWidth) / 2;
    float edgeOffset = fabOffsetProgress * cradleEdgeOffset;
    float cutCenterX = cutStartX / 2 + horizontalShift;

    // Moves linearly from ballRadius at progress 0 to cradleVerticalOffset at progress 1.
    float currFabYOffset = (1f - fabOffsetProgress) * ballRadius + cradleVerticalOffset * fabOffsetProgress;
    // At a ratio of 1 or more the circle does not reach below the edge line, so no cutout is
    // drawn.
    if (currFabYOffset / ballRadius >= 1) {
      builder.lineTo(cutStartX, 0f);
      return;
    }

    float ballRadiusPlusEdge = ballRadius + edgeOffset;
    float currFabYOffsetPlusEdge = currFabYOffset + edgeOffset;

    // Half the chord where the circle, widened by edgeOffset, meets the edge. With ballRadius 12,
    // edgeOffset 4 and Y offset 0 it is sqrt(256 - 16), about 15.49.
    float xFrom =
        (float)
            Math.sqrt(
                (ballRadiusPlusEdge * ballRadiusPlusEdge)
                    - (currFabYOffsetPlusEdge * currFabYOffsetPlusEdge));
    float xFromStart = cutCenterX - xFrom;
    float xFromEnd = cutCenterX + xFrom;

    float arcAlpha =
        (float) Math.toDegrees(Math.atan(xFrom / currFabYOffsetPlusEdge));
    float arcBeta = 90 - arcAlpha;

    float xEdgeStart = xFromStart - edgeOffset;
    builder.lineTo(xEdgeStart, 0f);
    // Draws the left corner arc, then the main circle arc, then the mirrored right corner arc.
    // Each one begins where the previous one ends.
    builder.addArc(
        xEdgeStart,
        0f,
        xFromStart + edgeOffset,
        edgeOffset * 2,
        270,
        arcAlpha);

    builder.addArc(
        cutCenterX - ballRadius,
        -ballRadius - currFabYOffset,
        cutCenterX + ballRadius,
        ballRadius - currFabYOffset,
        180 - arcBeta,
        arcBeta * 2 - 180);

    builder.addArc(
        xFromEnd - edgeOffset,
        0f,
        xFromEnd + edgeOffset,
        edgeOffset * 2,
        270 - arcAlpha,
        arcAlpha);
    builder.lineTo(cutStartX, 0f);
  }
}
