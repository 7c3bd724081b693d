/*
 * Shows the quick-status read screen: a read button, an instruction text, an NFC status icon and a
 * pulsing background. Pressing the button while it is enabled posts an EnableReadEvent for a
 * quick-status read, switches the icon to scanning and starts the pulse. The button's state comes
 * from SetReadButtonStateEvent on the bus and from NFC availability. That availability is read
 * from NfcActivity when the view is created and updated by NfcEnabledEvent. The bus is injected in
 * onCreate, and subscriptions last as long as the view.
 */
package de.quavarix.receiver.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class QuickStatusTagFragment extends Fragment {
    public static final String TAG = QuickStatusTagFragment.class.getSimpleName();
    private Unbinder unbinder;

    @Inject
    public Bus bus;

    @BindView(R.id.background_image)
    public ImageView backgroundImageView;

    @BindView(R.id.mainViewInstructionText)
    public TextView mInstructionText;

    @BindView(R.id.readButton)
    public Button readButton;

    @BindView(R.id.nfcStatusImage)
    public ImageView nfcStatusImage;

    /**
     * Gates clicks only. The button itself stays clickable and is merely recoloured.
     */
    private boolean isReadButtonEnabled = true;

    public Animation mImageAnimation;

    private ViewGroup rootView;

    public static QuickStatusTagFragment newInstance() {
        return new QuickStatusTagFragment();
    }

    /**
     * Detaches the animation, so the view stops drawing the pulse.
     */
    private void turnCircleAnimationOff() {
        backgroundImageView.setAnimation(null);
    }

    /**
     * setAnimation alone does not start playback, so start is called. requestLayout then forces
     * the view to redraw so the change shows.
     */
    private void turnCircleAnimationOn() {
        backgroundImageView.setAnimation(mImageAnimation);
        //animation on
        mImageAnimation.start();
        //repaint view
        backgroundImageView.requestLayout();
    }

    @Subscribe
    public void nfcEnabledEventHandler(NfcEnabledEvent nfcEnabledEvent) {
        setNfcEnabled(nfcEnabledEvent.isNfcEnabled());
    }

    /**
     * Injection has to happen here because onCreateView registers the injected bus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((App) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_quick_status_tag, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered with each view and unregistered in onDestroyView, so a rebuilt view gets the
        // bus events again.
        bus.register(this);

        mImageAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
        // When a run ends, the animation is attached to the view again so it stays there after
        // each run.
        mImageAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backgroundImageView.setAnimation(mImageAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return rootView;
    }

    /**
     * Cancels the animation and drops its listener before unbinding, because that listener uses
     * backgroundImageView, which unbind sets to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
        mImageAnimation.cancel();
        mImageAnimation.setAnimationListener(null);
        backgroundImageView.setAnimation(null);
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clicks are ignored while the flag is false.
     */
    @OnClick(R.id.readButton)
    public void onReadButtonClicked() {
        if (isReadButtonEnabled) {
            bus.post(new EnableReadEvent(EnabledReadingType.QUICK_STATUS));

            nfcStatusImage.setImageResource(R.drawable.nfc_scanning_for_tag);
            turnCircleAnimationOn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Also called directly by setNfcEnabled. ENABLED stops the pulse and shows the read-mode-off
     * icon. DISABLED only greys the button, so a running scan animation keeps going.
     */
    @Subscribe
    public void onSetReadButtonStateEvent(SetReadButtonStateEvent setReadButtonStateEvent) {
        // Bus events can arrive after detach, when getResources would throw.
        if (getContext() == null) {
            return;
        }
        if (setReadButtonStateEvent.getButtonState() == ButtonState.ENABLED) {
            this.isReadButtonEnabled = true;
            turnCircleAnimationOff();

            nfcStatusImage.setImageResource(R.drawable.nfc_read_mode_off);
            readButton.getBackground().setColorFilter(getResources().getColor(R.color.button_active),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            this.isReadButtonEnabled = false;

            readButton.getBackground().setColorFilter(getResources().getColor(R.color.button_inactive),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires NfcActivity as host. Reading the current NFC state sets the button and text
        // before any NfcEnabledEvent arrives.
        setNfcEnabled(((NfcActivity) getActivity()).isNfcEnabled());
    }

    /**
     * Uses bound views, so it is valid only between onCreateView and onDestroyView.
     */
    public void setNfcEnabled(boolean isNfcEnabled) {
        if (isNfcEnabled) {
            onSetReadButtonStateEvent(new SetReadButtonStateEvent(ButtonState.ENABLED));
            mInstructionText.setText(getString(R.string.quick_status_tag_help_text));
        } else {
            onSetReadButtonStateEvent(new SetReadButtonStateEvent(ButtonState.DISABLED));
            mInstructionText.setText(getString(R.string.readerView_infoText_nfcIsOff));
        }
    }
}
