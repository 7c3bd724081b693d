/*
 * Binds ReadingFragment's four view fields from an inflated layout and wires the read button's
 * click to onReadButtonClicked; unbind reverses both. The constructor fails at once, with the
 * field name in the message, through findRequiredView and castView when an id is missing or has
 * the wrong view type.
 */
package de.quavarix.receiver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import de.quavarix.receiver.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ReadingFragment_ViewBinding implements Unbinder {
  private ReadingFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's readButton field has been
   * set to null.
   */
  private View readButtonView;

  public ReadingFragment_ViewBinding(final ReadingFragment target, View source) {
    this.target = target;

    View view;
    target.mBackImage = Utils.castView(Utils.findRequiredView(source, R.id.background_image, "field 'mBackImage'"), R.id.background_image, "field 'mBackImage'", ImageView.class);
    target.mInstructionText = Utils.castView(Utils.findRequiredView(source, R.id.mainViewInstructionText, "field 'mInstructionText'"), R.id.mainViewInstructionText, "field 'mInstructionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.readButton, "field 'readButton' and method 'onReadButtonClicked'");
    target.readButton = Utils.castView(view, R.id.readButton, "field 'readButton'", MaterialButton.class);
    readButtonView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadButtonClicked();
      }
    });
    target.nfcStatusImage = Utils.castView(Utils.findRequiredView(source, R.id.nfcStatusImage, "field 'nfcStatusImage'"), R.id.nfcStatusImage, "field 'nfcStatusImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReadingFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImage = null;
    target.mInstructionText = null;
    target.readButton = null;
    target.nfcStatusImage = null;

    readButtonView.setOnClickListener(null);
    readButtonView = null;
  }
}
