package unnamed;

import android.content.Context;
import android.view.SubMenu;

public class SubMenuBuilder extends MenuBuilder {

    public SubMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        // The item is added first, then the submenu is linked to it and uses its title as the
        // header.
        MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        BaseSessionView subMenu = new SessionView(this.context, this, item);
        item.subMenu = subMenu;
        subMenu.setHeaderTitle(item.title);
        return subMenu;
    }
}
