/*
 * Keeps a bottom navigation menu view in step with its MenuBuilder, and saves and restores which
 * item is selected. initForMenu must run first because it stores the menu both here and in
 * menuView.A, which updateMenuView and onRestoreInstanceState read. When the menu is cleared,
 * updateMenuView hands off to menuView.a(). Otherwise, if the item count still matches menuView.n,
 * it copies the checked item's id and index into menuView.o and menuView.p and refreshes each item
 * view in place. The selected id travels through the nested SavedState parcel between
 * onSaveInstanceState and onRestoreInstanceState.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

public class BottomNavigationPresenter implements MenuPresenter {

    public MenuBuilder menu;
    public BottomNavigationMenuView menuView;
    /**
     * While true, updateMenuView returns at once; the per-item loop in updateMenuView raises this
     * flag on menuView.z around each item update.
     */
    public boolean updateSuspended = false;

    public int selectedId;

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.menu = menu;
        menuView.A = menu;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (updateSuspended) {
            return;
        }
        if (cleared) {
            menuView.a();
        } else {
            BottomNavigationMenuView menuView = this.menuView;
            MenuBuilder menu = menuView.A;
            // The update is skipped entirely while either menuView.A or menuView.n is still null.
            if (menu != null && menuView.n != null) {
                int size = menu.size();
                if (size != menuView.n.length) {
                    // item count changed, rebuild all item views
                    menuView.a();
                } else {
                    int previousSelectedId = menuView.o;
                    // If several items are checked, the last one in menu order wins; if none is,
                    // menuView.o and menuView.p keep their old values.
                    for (int i = 0; i < size; i++) {
                        MenuItem item = menuView.A.getItem(i);
                        if (item.isChecked()) {
                            menuView.o = item.getItemId();
                            menuView.p = i;
                        }
                    }
                    // menuView.o is compared with its value before the scan, so ue.a runs only
                    // when the selection actually moved.
                    if (previousSelectedId != menuView.o) {
                        ue.a(menuView, menuView.c);
                    }
                    // One shifting result, computed from menuView.m and the size of
                    // menuView.A.l(), is applied to every item view in the loop below.
                    boolean shifting = menuView.d(menuView.m, menuView.A.l().size());
                    for (int i = 0; i < size; i++) {
                        // The flag is set before and cleared after each item's updates, so it is
                        // false again once the loop finishes.
                        menuView.z.updateSuspended = true;
                        menuView.n[i].setLabelVisibilityMode(menuView.m);
                        menuView.n[i].setShifting(shifting);
                        menuView.n[i].d((MenuItemImpl) menuView.A.getItem(i), 0);
                        menuView.z.updateSuspended = false;
                    }
                }
            }
        }
    }

    @Override
    public boolean onSubMenuSelected(BaseSessionView subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {

    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean m(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean n(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public int getId() {
        return selectedId;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState();
        // Only the selected item id is saved; nothing about the menu's items is stored.
        savedState.selectedItemId = menuView.getSelectedItemId();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A null or foreign Parcelable fails the instanceof test and leaves the selection
        // unchanged.
        if (state instanceof SavedState) {
            BottomNavigationMenuView menuView = this.menuView;
            int selectedItemId = ((SavedState) state).selectedItemId;
            int size = menuView.A.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = menuView.A.getItem(i);
                // The first item with the saved id is checked and recorded; if no item has that
                // id, the loop ends without touching the selection.
                if (selectedItemId == item.getItemId()) {
                    menuView.o = selectedItemId;
                    menuView.p = i;
                    item.setChecked(true);
                    return;
                }
            }
        }
    }

    public static class SavedState implements Parcelable {

        public int selectedItemId;
        public SavedState() {
        }

        /**
         * Reads the single int that writeToParcel writes, so the two must stay in the same order.
         */
        public SavedState(Parcel in) {
            selectedItemId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(selectedItemId);
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
