package de.quavarix.receiver.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import de.quavarix.receiver.R;

public class SyncButton extends AppCompatImageButton {

    private RotateAnimation syncAnimation;

    public SyncButton(Context context) {
        super(context);
        init(context);
    }

    public SyncButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SyncButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The transparent background leaves only the icon visible.
        setBackgroundColor(Color.TRANSPARENT);
        setTimeInSync();
    }

    /**
     * Stops any sync animation which might be in progress.
     */
    public void onStop() {
        stopSyncAnimation();
    }

    /**
     * Sets the time sync icon to 'time in sync' icon
     */
    public void setTimeInSync() {
        setImageResource(R.drawable.ic_sync);
    }

    /**
     * Sets the time sync icon to 'time out of sync' icon
     */
    public void setTimeOutOfSync() {
        setImageResource(R.drawable.ic_not_synced);
    }

    /**
     * Sets the time sync icon to 'time sync is in progress' icon
     */
    public void setTimeSyncInProgress() {
        // Uses the same icon as the in-sync state. Progress is shown by the rotation from
        // startSyncAnimation.
        setImageResource(R.drawable.ic_sync);
    }

    /**
     * Initializes and starts the sync animation object and sets it to the button
     */
    public void startSyncAnimation() {
        // The animation is loaded again on every start. setFillAfter keeps the last rotated frame
        // until clearAnimation runs.
        syncAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        syncAnimation.setFillAfter(true);
        startAnimation(syncAnimation);
    }

    /**
     * Stops the sync animation
     */
    public void stopSyncAnimation() {
        // clearAnimation also drops the fill-after frame, so the icon returns to its unrotated
        // pose.
        clearAnimation();
    }
}
