/*
 * Runs the NFC reading screen, which has a read button, an NFC status icon, an instruction text
 * and a pulsing background image. The current NFC state, taken from the hosting NfcActivity or
 * from bus events, switches the button between an enabled and a disabled look. A click while
 * enabled posts a full-read request on the bus and starts the pulse. ButterKnife fills the view
 * fields in onCreateView and clears them in onDestroyView, and the bus is registered over that
 * same span.
 */
package de.quavarix.receiver.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.activity.NfcActivity;
import de.quavarix.receiver.bus.EnableReadEvent;
import de.quavarix.receiver.bus.NfcEnabledEvent;
import de.quavarix.receiver.bus.SetReadButtonStateEvent;
import de.quavarix.receiver.model.enums.ButtonState;
import de.quavarix.receiver.model.enums.EnabledReadingType;

import javax.inject.Inject;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class ReadingFragment extends Fragment {
    private static final String TAG = ReadingFragment.class.getSimpleName();

    @BindView(R.id.background_image)        public ImageView        mBackImage;
    @BindView(R.id.mainViewInstructionText) public TextView         mInstructionText;
    /**
     * Loaded from R.anim.scale in onCreateView and null before then, so turnCircleAnimationOn must
     * not run before a view exists.
     */
    private                         Animation         mImageAnimation;
    @BindView(R.id.readButton)              public MaterialButton   readButton;
    @BindView(R.id.nfcStatusImage)          public ImageView        nfcStatusImage;
    @Inject                   public Bus              bus;
    /**
     * Gate for onReadButtonClicked; it starts true, but onViewCreated sets it through
     * setNfcEnabled before any click can arrive.
     */
    private boolean           isReadButtonEnabled = true;
    /**
     * Handle returned by ButterKnife.bind; unbinding it in onDestroyView sets the four view fields
     * back to null.
     */
    private Unbinder          unbinder;

    public static ReadingFragment newInstance() {
        return new ReadingFragment();
    }

    /**
     * Detaching the animation from the image takes the pulse off screen while keeping the
     * Animation object for reuse.
     */
    private void turnCircleAnimationOff() {
        mBackImage.setAnimation(null);
    }

    /**
     * The animation is attached, restarted and followed by a layout request, so the image picks up
     * the scale animation on the next pass.
     */
    private void turnCircleAnimationOn() {
        mBackImage.setAnimation(mImageAnimation);
        mImageAnimation.start();
        mBackImage.requestLayout();
    }

    /**
     * Feeds NFC on/off changes from the bus into the same path that onViewCreated uses.
     */
    @Subscribe
    public void nfcEnabledEventHandler(NfcEnabledEvent event) {
        setNfcEnabled(event.isNfcEnabled());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After super, the app component fills bus, which must happen before onCreateView
        // registers this fragment with it.
        super.onCreate(savedInstanceState);
        ((App) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.content_main, container, false);
        // Binding comes before bus.register, so any handler that touches the view fields finds
        // them set.
        unbinder = ButterKnife.bind(this, rootView);
        // Registered with each view and unregistered in onDestroyView, so a rebuilt view gets the
        // bus events again.
        bus.register(this);

        // A new animation is loaded for each view; the listener below puts it back on mBackImage
        // each time a run ends.
        mImageAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
        mImageAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBackImage.setAnimation(mImageAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before unbind, so no bus handler reaches the view fields after they
        // are cleared.
        bus.unregister(this);

        // cancel may report the end to the listener, which would reattach the animation; clearing
        // the listener and then the image's animation afterwards leaves nothing attached.
        mImageAnimation.cancel();
        mImageAnimation.setAnimationListener(null);
        mBackImage.setAnimation(null);

        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // The pulse is taken off screen whenever the fragment leaves the foreground.
        turnCircleAnimationOff();
        super.onPause();
    }

    @OnClick (R.id.readButton)
    public void onReadButtonClicked() {
        // Clicks are ignored once a DISABLED state has been applied.
        if (isReadButtonEnabled) {
            // Asks bus listeners for a full read, then shows the scanning icon and the pulse; a
            // later ENABLED state event resets both.
            bus.post(new EnableReadEvent(EnabledReadingType.FULL_READ));
            nfcStatusImage.setImageResource(R.drawable.nfc_scanning_for_tag);
            turnCircleAnimationOn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onSetReadButtonStateEvent(SetReadButtonStateEvent event) {
        // Drop event, if GUI is not active
        if(getContext()==null) { return; }

        // ENABLED undoes what a click set up: it stops the pulse, shows the read-mode-off icon and
        // tints the button active. Any other state only marks the button inactive and leaves the
        // icon and pulse as they are.
        if (event.getButtonState() == ButtonState.ENABLED) {
            isReadButtonEnabled = true;
            turnCircleAnimationOff();
            nfcStatusImage.setImageResource(R.drawable.nfc_read_mode_off);
            // SRC_ATOP paints the colour over only the opaque pixels of the button's background
            // drawable.
            readButton.getBackground().setColorFilter(getResources().getColor(R.color.button_active), PorterDuff.Mode.SRC_ATOP);
        } else {
            isReadButtonEnabled = false;
            readButton.getBackground().setColorFilter(getResources().getColor(R.color.button_inactive), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the NFC state straight from the host, which must be an NfcActivity or the cast
        // throws, so the screen is right before any bus event arrives.
        setNfcEnabled(((NfcActivity) getActivity()).isNfcEnabled());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Routes through onSetReadButtonStateEvent so that the button logic lives in one place, then
     * picks the instruction text; for example, false gives a DISABLED button and the NFC-off text.
     */
    public void setNfcEnabled(boolean nfcEnabled){
        if(nfcEnabled) {
            onSetReadButtonStateEvent(new SetReadButtonStateEvent(ButtonState.ENABLED));
            mInstructionText.setText(getString(R.string.tap_tag_message));
        } else {
            onSetReadButtonStateEvent(new SetReadButtonStateEvent(ButtonState.DISABLED));
            mInstructionText.setText(getString(R.string.readerView_infoText_nfcIsOff));
        }
    }
}
