/*
 * ButterKnife binding for LaunchActivity. The constructor finds the dots layout, view pager and
 * the next and skip buttons in the source view and casts each to its field's type;
 * findRequiredView fails with the quoted field name if an id is missing. No click listeners are
 * bound here, since the activity sets its own. unbind nulls all four fields once and throws
 * IllegalStateException if called again.
 */
package de.quavarix.receiver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import de.quavarix.receiver.R;

import butterknife.internal.Utils;

public class LaunchActivity_ViewBinding implements Unbinder {

    private LaunchActivity target;

    public LaunchActivity_ViewBinding(LaunchActivity target) {
        // Uses the window's decor view as the lookup root, the same root LaunchActivity passes to
        // ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
        this.target = target;

        target.mDotsLayout = Utils.castView(Utils.findRequiredView(source, R.id.layoutDots, "field 'mDotsLayout'"), R.id.layoutDots, "field 'mDotsLayout'", LinearLayout.class);
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mNextBtn = Utils.castView(Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn'"), R.id.btn_next, "field 'mNextBtn'", Button.class);
        target.mSkipBtn = Utils.castView(Utils.findRequiredView(source, R.id.btn_skip, "field 'mSkipBtn'"), R.id.btn_skip, "field 'mSkipBtn'", Button.class);
    }

    @Override
    public void unbind() {
        LaunchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind fails fast.
        this.target = null;

        target.mDotsLayout = null;
        target.mViewPager = null;
        target.mNextBtn = null;
        target.mSkipBtn = null;
    }
}
