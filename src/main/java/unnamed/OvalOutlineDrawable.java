/*
 * Drawable whose outline is an oval that fills its bounds.
 */
package unnamed;

import android.graphics.Outline;

public class OvalOutlineDrawable extends BoundsOutlineDrawable {

    public OvalOutlineDrawable() {}

  @Override
  public void getOutline(Outline outline) {
    // The bounds are copied on each call, so the oval follows bounds changes.
    copyBounds(boundsRect);
    outline.setOval(boundsRect);
  }
}
