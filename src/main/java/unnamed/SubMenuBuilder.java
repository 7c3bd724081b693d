/*
 * Menu builder whose submenus are SessionView instances. addSubMenu adds an item, ties it to a new
 * SessionView bound to this menu, and uses the item's title as the submenu header.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public class SubMenuBuilder extends MenuBuilder {

    public SubMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        SessionView subMenu = new SessionView(getContext(), this, item);
        item.setSubMenu(subMenu);
        subMenu.setHeaderTitle(item.getTitle());
        return subMenu;
    }
}
