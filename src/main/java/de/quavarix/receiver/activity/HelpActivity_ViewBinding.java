/*
 * ButterKnife binding for HelpActivity. The constructor finds app_version and appInfoView in the
 * source view, casts each to its field's type, and attaches a debouncing click listener on
 * termsAndPolicyView that calls onTermsPolicyView. findRequiredView fails if an id is missing,
 * naming the quoted field or method. unbind clears both fields and the listener once; a second
 * call throws IllegalStateException because target is already null.
 */
package de.quavarix.receiver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.quavarix.receiver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpActivity_ViewBinding implements Unbinder {

    private HelpActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View termsPolicyView;

    public HelpActivity_ViewBinding(HelpActivity target) {
        // Uses the window's decor view as the lookup root, the same root HelpActivity passes to
        // ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        target.mAppVersionName = Utils.castView(Utils.findRequiredView(source, R.id.app_version, "field 'mAppVersionName'"), R.id.app_version, "field 'mAppVersionName'", TextView.class);
        target.mAppInfoView = Utils.castView(Utils.findRequiredView(source, R.id.appInfoView, "field 'mAppInfoView'"), R.id.appInfoView, "field 'mAppInfoView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.termsAndPolicyView, "method 'onTermsPolicyView'");
        termsPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsPolicyView();
            }
        });
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind fails fast.
        this.target = null;

        target.mAppVersionName = null;
        target.mAppInfoView = null;

        this.termsPolicyView.setOnClickListener(null);
        this.termsPolicyView = null;
    }
}
