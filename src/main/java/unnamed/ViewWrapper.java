/*
 * Pairs a View with a pressed flag and a counter, both starting cleared.
 */
package unnamed;

import android.view.View;
import com.google.android.material.expandable.ExpandableWidget;

public final class ViewWrapper {
    public int count;
    public boolean pressed;
    public final View view;

    public ViewWrapper(ExpandableWidget viewOwner) {
        this.pressed = false;
        this.count = 0;
        // The cast throws ClassCastException if the widget is not a View.
        this.view = (View) viewOwner;
    }
}
