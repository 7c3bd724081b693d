/*
 * ButterKnife binding that finds the fragment's four views in the given root, casts them to their
 * field types and routes read-button clicks to onReadButtonClicked through a debouncing listener.
 * findRequiredView throws when an id is missing, and castView throws when a view has the wrong
 * type. unbind clears the fields and the click listener.
 */
package de.quavarix.receiver.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.quavarix.receiver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuickStatusTagFragment_ViewBinding implements Unbinder {

    private QuickStatusTagFragment target;
    /**
     * Kept separately so unbind can remove the click listener after the target's readButton field
     * has been cleared.
     */
    private View readButtonClickView;

    public QuickStatusTagFragment_ViewBinding(final QuickStatusTagFragment target, View source) {
        this.target = target;

        target.backgroundImageView = Utils.castView(Utils.findRequiredView(source, R.id.background_image, "field 'backgroundImageView'"), R.id.background_image, "field 'backgroundImageView'", ImageView.class);
        target.mInstructionText = Utils.castView(Utils.findRequiredView(source, R.id.mainViewInstructionText, "field 'mInstructionText'"), R.id.mainViewInstructionText, "field 'mInstructionText'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.readButton, "field 'readButton' and method 'onReadButtonClicked'");
        target.readButton = Utils.castView(view, R.id.readButton, "field 'readButton'", Button.class);
        readButtonClickView = view;

        // The debouncing listener drops further clicks that arrive in quick succession, so one tap
        // posts one read request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReadButtonClicked();
            }
        });

        target.nfcStatusImage = Utils.castView(Utils.findRequiredView(source, R.id.nfcStatusImage, "field 'nfcStatusImage'"), R.id.nfcStatusImage, "field 'nfcStatusImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuickStatusTagFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundImageView = null;
        target.mInstructionText = null;
        target.readButton = null;
        target.nfcStatusImage = null;

        readButtonClickView.setOnClickListener(null);
        readButtonClickView = null;
    }
}
