/*
 * Submenu that also passes every items-changed notification on to its parent menu.
 */
package unnamed;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public class SessionView extends SubMenuBuilder {

  public SessionView(Context context, MenuBuilder pm, MenuItemImpl iAdapter) {
    super(context, pm, iAdapter);
  }

  @Override
  public void onItemsChanged(boolean v) {
    // The base class handles the change for this submenu first, and then the parent menu is told
    // so that it updates as well.
    super.onItemsChanged(v);
    ((MenuBuilder) getParentMenu()).onItemsChanged(v);
  }
}
