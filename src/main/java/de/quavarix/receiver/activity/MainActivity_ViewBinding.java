/*
 * Binds the four views MainActivity reads (title image, pager, tab layout and toolbar) by looking
 * each one up in a source view and casting it, and unbind() clears them again.
 */
package de.quavarix.receiver.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import de.quavarix.receiver.R;
import de.quavarix.receiver.views.ExtendedViewPager;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the source, so the lookups search the activity's whole view
   * tree.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and castView throws if the view
    // has another type; the quoted field name goes into that error message.
    target.mTitleImageView = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'mTitleImageView'"), R.id.imageView, "field 'mTitleImageView'", ImageView.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ExtendedViewPager.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.main_toolbar, "field 'toolbar'"), R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleImageView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
  }
}
