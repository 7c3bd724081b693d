/*
 * Animatable Property that stores a float alpha on a ViewGroup under a view tag and applies it to
 * the children. Reads return the stored value, or 1 when none was set.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  public ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup object) {
    Float alpha = (Float) object.getTag(ViewIds.mtrl_internal_children_alpha_tag);
    if (alpha != null) {
      return alpha;
    }
    return 1f;
  }

  @Override
  public void set(ViewGroup object, Float value) {
    float newAlpha = value;
    // Only children present at this moment receive the alpha; the tag keeps the value for later
    // reads.
    object.setTag(ViewIds.mtrl_internal_children_alpha_tag, value);
    int childCount = object.getChildCount();
    for (int i = 0; i < childCount; i++) {
      object.getChildAt(i).setAlpha(newAlpha);
    }
  }
}
